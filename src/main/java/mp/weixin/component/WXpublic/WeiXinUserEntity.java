/*
 * Plain mutable holder for a WeChat user's profile, filled through setters. Sex is kept as the
 * nested Sex enum rather than a raw number, and Sex.getSex turns a numeric code into a constant.
 */
package mp.weixin.component.WXpublic;

/**
 * 微信用户的信息
 */
public class WeiXinUserEntity {
    private String openid;
    private String nickname;
    /**
     * Stored as an enum, so incoming numeric codes have to go through Sex.getSex before setSex.
     */
    private Sex sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public Sex getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * 用户的性别
     */
    public enum Sex {
        UNKNOWN("未知", 0),

        MALE("男", 1),

        FEMALE("女", 2);

        final private String desc;
        final private int value;

        Sex(String desc, int value) {
            this.desc = desc;
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            // Returns the numeric code, so getSex(s.getValue()) gives back s for every constant.
            return value;
        }

        /**
         * Linear scan over the three constants; any value other than 0, 1 or 2, for example 5 or
         * -1, falls through to UNKNOWN, so the method never returns null.
         */
        public static Sex getSex(int value) {
            for (Sex sex : values()) {
                if (sex.value == value) {
                    return sex;
                }
            }
            return UNKNOWN;
        }
    }
}
