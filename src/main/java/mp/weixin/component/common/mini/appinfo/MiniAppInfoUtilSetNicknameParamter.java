/*
 * Groups five strings that Jackson 1.x writes and reads under snake_case keys: a nick name, an id
 * card value, a license value and the two naming_other_stuff entries. It extends no project class
 * and has no logic besides accessors and value equality over all five fields.
 */
package mp.weixin.component.common.mini.appinfo;

import org.codehaus.jackson.annotate.JsonProperty;

public class MiniAppInfoUtilSetNicknameParamter {
    /**
     * Every field is a nullable String set only through its setter. No field is required or
     * validated here, and a null is kept as null.
     */
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("id_card")
    private String idCard;
    @JsonProperty("license")
    private String license;
    /**
     * These two keys end in _1 and _2, while the Java field names drop the underscore. Because the
     * annotation fixes each key, renaming a field does not change what appears in the JSON.
     */
    @JsonProperty("naming_other_stuff_1")
    private String namingOtherStuff1;
    @JsonProperty("naming_other_stuff_2")
    private String namingOtherStuff2;

    public String getNickName() {
        return nickName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getLicense() {
        return license;
    }

    public String getNamingOtherStuff1() {
        return namingOtherStuff1;
    }

    public String getNamingOtherStuff2() {
        return namingOtherStuff2;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNamingOtherStuff1(String namingOtherStuff1) {
        this.namingOtherStuff1 = namingOtherStuff1;
    }

    public void setNamingOtherStuff2(String namingOtherStuff2) {
        this.namingOtherStuff2 = namingOtherStuff2;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MiniAppInfoUtilSetNicknameParamter)) return false;
        final MiniAppInfoUtilSetNicknameParamter other = (MiniAppInfoUtilSetNicknameParamter) o;
        // Checks the five strings in declaration order, and a null matches only another null. A
        // subclass that overrides canEqual can block equality from either side.
        if (!other.canEqual(this)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$idCard = this.getIdCard();
        final Object other$idCard = other.getIdCard();
        if (this$idCard == null ? other$idCard != null : !this$idCard.equals(other$idCard)) return false;
        final Object this$license = this.getLicense();
        final Object other$license = other.getLicense();
        if (this$license == null ? other$license != null : !this$license.equals(other$license)) return false;
        final Object this$namingOtherStuff1 = this.getNamingOtherStuff1();
        final Object other$namingOtherStuff1 = other.getNamingOtherStuff1();
        if (this$namingOtherStuff1 == null ? other$namingOtherStuff1 != null : !this$namingOtherStuff1.equals(other$namingOtherStuff1))
            return false;
        final Object this$namingOtherStuff2 = this.getNamingOtherStuff2();
        final Object other$namingOtherStuff2 = other.getNamingOtherStuff2();
        if (this$namingOtherStuff2 == null ? other$namingOtherStuff2 != null : !this$namingOtherStuff2.equals(other$namingOtherStuff2))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MiniAppInfoUtilSetNicknameParamter;
    }

    /**
     * With all five fields null, the hash runs 102, 6061, 357642 and 21100921, then
     * 21100921*59+43=1244954382, which still fits in an int. Non-null strings can push the total
     * past the int range, where it wraps.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $idCard = this.getIdCard();
        result = result * PRIME + ($idCard == null ? 43 : $idCard.hashCode());
        final Object $license = this.getLicense();
        result = result * PRIME + ($license == null ? 43 : $license.hashCode());
        final Object $namingOtherStuff1 = this.getNamingOtherStuff1();
        result = result * PRIME + ($namingOtherStuff1 == null ? 43 : $namingOtherStuff1.hashCode());
        final Object $namingOtherStuff2 = this.getNamingOtherStuff2();
        result = result * PRIME + ($namingOtherStuff2 == null ? 43 : $namingOtherStuff2.hashCode());
        return result;
    }

    /**
     * Prints every field value, including idCard and license, so any log line built from this
     * object carries them in full.
     */
    public String toString() {
        return "MiniAppInfoUtilSetNicknameParamter(nickName=" + this.getNickName() + ", idCard=" + this.getIdCard() + ", license=" + this.getLicense() + ", namingOtherStuff1=" + this.getNamingOtherStuff1() + ", namingOtherStuff2=" + this.getNamingOtherStuff2() + ")";
    }
}
