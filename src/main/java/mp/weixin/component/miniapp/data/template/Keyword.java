/*
 * Holds one template message keyword: its value text, a color string and an emphasis flag, as
 * plain mutable fields.
 */
package mp.weixin.component.miniapp.data.template;

/**
 * 模板消息的关键词
 */
public class Keyword {
    private String value;
    private String color;
    /**
     * 是否放大该关键词
     */
    private boolean emphasis;

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    /**
     * Primitive boolean, so a keyword whose flag was never set reads as not emphasised.
     */
    public boolean isEmphasis() {
        return emphasis;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEmphasis(boolean emphasis) {
        this.emphasis = emphasis;
    }
}
