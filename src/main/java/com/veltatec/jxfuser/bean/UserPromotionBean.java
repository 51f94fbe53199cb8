/*
 * Holds one promotion response as plain mutable data: a result string and one instance each of two
 * nested record types. The first nested type has ten numbered slots each of presenttype,
 * bonustotal, bonusused and bonusids, plus ten groups of four wheel fields. The second has ten
 * numbered slots each of bonusids, bonusname, bonusmoney, bonuspoint and bonusused. No method
 * computes anything: every getter returns its field as stored and every setter overwrites it, so
 * callers fill an instance field by field and read it back in any order. Both nested types are
 * inner (non-static) classes, so each nested instance is bound to an enclosing UserPromotionBean.
 * All three types are Serializable, so a filled tree can be written as one object graph.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance whose result and
 * both nested references are null, and a reader must null-check each before drilling into it. No
 * serialVersionUID is declared either, so Java serialization derives one from the class shape.
 * Adding, removing or retyping a field here changes that value, and bytes written with the earlier
 * shape then fail to read back.
 */
public class UserPromotionBean implements Serializable{

    /**
     * Stored verbatim. The class gives it no set of allowed values, so any check on its content
     * belongs to the caller. It stays null until setResult is called.
     */
    private String result;
    /**
     * Despite the list wording, this holds a single UserPromotionListBean, not a collection.
     * Because that type is an inner class, a value for it is created through an enclosing
     * instance, as in outer.new UserPromotionListBean(), and it keeps a hidden reference to that
     * outer object for its whole life.
     */
    private UserPromotionListBean user_promotion1_list;
    /**
     * Also a single object rather than a collection. Nothing links it to user_promotion1_list:
     * either, both or neither may be set, and the two are read independently.
     */
    private UserSignPromotionListBean user_signpromotion_list;

    /**
     * Returns the stored reference, which is null when setResult was never called or was last
     * called with null.
     */
    public String getResult() {
        return result;
    }

    /**
     * Accessor names keep the field underscores instead of camel case, so bean introspection
     * derives the property names result, user_promotion1_list and user_signpromotion_list.
     * Renaming a getter or setter changes the property name seen by any code that maps by bean
     * properties.
     */
    public UserPromotionListBean getUser_promotion1_list() {
        return user_promotion1_list;
    }

    /**
     * Returns the same nested instance on every call, not a copy. Changes made through its setters
     * are therefore visible to every holder of this outer bean.
     */
    public UserSignPromotionListBean getUser_signpromotion_list() {
        return user_signpromotion_list;
    }

    /**
     * Setters accept any value, including null, and do no checking or trimming; the last call
     * wins.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The argument may have been created under a different outer instance. Assigning it here does
     * not change its hidden outer reference, which stays fixed at the object it was created with.
     */
    public void setUser_promotion1_list(UserPromotionListBean user_promotion1_list) {
        this.user_promotion1_list = user_promotion1_list;
    }

    /**
     * Passing null clears the slot, after which readers of getUser_signpromotion_list must handle
     * null.
     */
    public void setUser_signpromotion_list(UserSignPromotionListBean user_signpromotion_list) {
        this.user_signpromotion_list = user_signpromotion_list;
    }

    /**
     * Non-static, so it cannot be created without an enclosing UserPromotionBean. Serializing it
     * also serializes that enclosing object, and through it result and the other nested bean,
     * because the hidden outer reference is written like any other field. There is no constructor,
     * validation or derived value. Every field starts as null, except the four int _u fields,
     * which start at 0.
     */
    public class UserPromotionListBean implements Serializable{

        /**
         * All fields of this type except the four _u ints are Strings, kept exactly as set. Any
         * value a caller needs as a number must be parsed by that caller, and a null, empty or
         * non-numeric value will make such a parse throw.
         */
        private String areaid;
        private String agentid;
        private String promotionname;
        private String presentsize;
        private String ordervoretime;
        /**
         * Separate from promotionstate below; the class keeps no link or consistency rule between
         * the two.
         */
        private String statu;
        private String promotionstate;
        private String promotionid;
        private String voretime;
        private String promotiontype;
        /**
         * Four groups follow with one shape, a plain String, a String with suffix _s and an int
         * with suffix _u: dt9, dt0, now and dt1. The int members are primitives, so an unset value
         * reads as 0 and cannot be told apart from an explicit 0. The String members read as null
         * when unset.
         */
        private String dt9;
        private String dt9_s;
        /**
         * As an int this holds -2147483648 to 2147483647. A wider value must be narrowed before it
         * reaches setDt9_u, and a cast from long keeps only the low 32 bits.
         */
        private int dt9_u;
        private String dt0;
        private String dt0_s;
        private int dt0_u;
        /**
         * The class does not relate the now group to dt9, dt0 or dt1 in any way, so any ordering
         * among them is worked out by callers. String members compare by characters, so
         * "9".compareTo("10") is positive and "9" sorts after "10". The int _u members compare by
         * value, so 9 sorts before 10.
         */
        private String now;
        private String now_s;
        private int now_u;
        private String dt1;
        private String dt1_s;
        private int dt1_u;
        /**
         * A single String with no format check; an empty or malformed value is returned as set.
         */
        private String backgroundimg;
        /**
         * Ten numbered slots, 1 to 10, with no slot 0 and no array behind them. Code that walks
         * all slots must name each accessor in turn. Adding an eleventh slot means a new field
         * plus its own getter and setter.
         */
        private String presenttype1;
        private String presenttype2;
        private String presenttype3;
        private String presenttype4;
        private String presenttype5;
        private String presenttype6;
        private String presenttype7;
        private String presenttype8;
        private String presenttype9;
        private String presenttype10;
        /**
         * Slot n of bonustotal, bonusused and bonusids lines up with presenttype n only by its
         * number. Nothing in the class ties them together or checks that a filled slot has its
         * partners filled.
         */
        private String bonustotal1;
        private String bonustotal2;
        private String bonustotal3;
        private String bonustotal4;
        private String bonustotal5;
        private String bonustotal6;
        private String bonustotal7;
        private String bonustotal8;
        private String bonustotal9;
        private String bonustotal10;
        /**
         * Kept as a String like bonustotal, so a numeric comparison of the two needs both parsed
         * first. For example, "5" and "10" parse to 5 and 10, with 5 < 10, while as Strings
         * "5".compareTo("10") is positive.
         */
        private String bonusused1;
        private String bonusused2;
        private String bonusused3;
        private String bonusused4;
        private String bonusused5;
        private String bonusused6;
        private String bonusused7;
        private String bonusused8;
        private String bonusused9;
        private String bonusused10;
        /**
         * Each bonusids slot is a single String. If it carries several ids, splitting them is left
         * to the caller, since the class never looks inside the value.
         */
        private String bonusids1;
        private String bonusids2;
        private String bonusids3;
        private String bonusids4;
        private String bonusids5;
        private String bonusids6;
        private String bonusids7;
        private String bonusids8;
        private String bonusids9;
        private String bonusids10;
        /**
         * A String, not an enum or boolean, so any value, including null and empty, is accepted
         * and returned unchanged.
         */
        private String windowstatus;
        /**
         * These four sharing and link fields are plain Strings. The url fields are not checked as
         * URLs, so a malformed or empty value is returned as set.
         */
        private String moments_image_url;
        private String mini_program_image_url;
        private String shared_activity_title;
        private String h5_url;
        /**
         * Both flags are Strings rather than booleans, so an unset flag reads as null, not false.
         * Any test on them must decide how to treat null, empty and other values.
         */
        private String newcomer_exclusive_flag;
        private String first_reward_flag;
        /**
         * Ten groups of four (money, rate, start, stop), numbered 1 to 10 like the slots above,
         * for 40 fields in all. Every one is a String. Nothing here keeps start below stop or
         * makes the rates add up to any total, so a group with wheelstart1 "80" and wheelstop1
         * "20" is stored without complaint.
         */
        private String wheelmoney1;
        private String wheelrate1;
        private String wheelstart1;
        private String wheelstop1;
        private String wheelmoney2;
        private String wheelrate2;
        private String wheelstart2;
        private String wheelstop2;
        private String wheelmoney3;
        private String wheelrate3;
        private String wheelstart3;
        private String wheelstop3;
        private String wheelmoney4;
        private String wheelrate4;
        private String wheelstart4;
        private String wheelstop4;
        private String wheelmoney5;
        private String wheelrate5;
        private String wheelstart5;
        private String wheelstop5;
        private String wheelmoney6;
        private String wheelrate6;
        private String wheelstart6;
        private String wheelstop6;
        private String wheelmoney7;
        private String wheelrate7;
        private String wheelstart7;
        private String wheelstop7;
        private String wheelmoney8;
        private String wheelrate8;
        private String wheelstart8;
        private String wheelstop8;
        private String wheelmoney9;
        private String wheelrate9;
        private String wheelstart9;
        private String wheelstop9;
        private String wheelmoney10;
        private String wheelrate10;
        private String wheelstart10;
        private String wheelstop10;

        /**
         * Each getter from here through getWheelstop10 returns its field unchanged. Since String
         * is immutable, handing out the reference cannot let a caller alter this object's state.
         */
        public String getAreaid() {
            return areaid;
        }

        public String getAgentid() {
            return agentid;
        }

        public String getPromotionname() {
            return promotionname;
        }

        public String getPresentsize() {
            return presentsize;
        }

        public String getOrdervoretime() {
            return ordervoretime;
        }

        public String getStatu() {
            return statu;
        }

        public String getPromotionstate() {
            return promotionstate;
        }

        public String getPromotionid() {
            return promotionid;
        }

        public String getVoretime() {
            return voretime;
        }

        public String getPromotiontype() {
            return promotiontype;
        }

        public String getDt9() {
            return dt9;
        }

        public String getDt9_s() {
            return dt9_s;
        }

        /**
         * Returns 0 when setDt9_u was never called, because int fields default to 0.
         */
        public int getDt9_u() {
            return dt9_u;
        }

        public String getDt0() {
            return dt0;
        }

        public String getDt0_s() {
            return dt0_s;
        }

        public int getDt0_u() {
            return dt0_u;
        }

        public String getNow() {
            return now;
        }

        public String getNow_s() {
            return now_s;
        }

        /**
         * Like the other _u getters, this yields 0 rather than null for an unset value, so a
         * caller that treats 0 as "absent" cannot tell it from a real 0.
         */
        public int getNow_u() {
            return now_u;
        }

        public String getDt1() {
            return dt1;
        }

        public String getDt1_s() {
            return dt1_s;
        }

        public int getDt1_u() {
            return dt1_u;
        }

        public String getBackgroundimg() {
            return backgroundimg;
        }

        /**
         * Each numbered slot has its own getter. Choosing slot n at run time therefore needs a
         * switch or a lookup of the method named getPresenttype plus n.
         */
        public String getPresenttype1() {
            return presenttype1;
        }

        public String getPresenttype2() {
            return presenttype2;
        }

        public String getPresenttype3() {
            return presenttype3;
        }

        public String getPresenttype4() {
            return presenttype4;
        }

        public String getPresenttype5() {
            return presenttype5;
        }

        public String getPresenttype6() {
            return presenttype6;
        }

        public String getPresenttype7() {
            return presenttype7;
        }

        public String getPresenttype8() {
            return presenttype8;
        }

        public String getPresenttype9() {
            return presenttype9;
        }

        public String getPresenttype10() {
            return presenttype10;
        }

        /**
         * Returns the String as set. A slot that was never filled reads as null, not "0".
         */
        public String getBonustotal1() {
            return bonustotal1;
        }

        public String getBonustotal2() {
            return bonustotal2;
        }

        public String getBonustotal3() {
            return bonustotal3;
        }

        public String getBonustotal4() {
            return bonustotal4;
        }

        public String getBonustotal5() {
            return bonustotal5;
        }

        public String getBonustotal6() {
            return bonustotal6;
        }

        public String getBonustotal7() {
            return bonustotal7;
        }

        public String getBonustotal8() {
            return bonustotal8;
        }

        public String getBonustotal9() {
            return bonustotal9;
        }

        public String getBonustotal10() {
            return bonustotal10;
        }

        public String getBonusused1() {
            return bonusused1;
        }

        public String getBonusused2() {
            return bonusused2;
        }

        public String getBonusused3() {
            return bonusused3;
        }

        public String getBonusused4() {
            return bonusused4;
        }

        public String getBonusused5() {
            return bonusused5;
        }

        public String getBonusused6() {
            return bonusused6;
        }

        public String getBonusused7() {
            return bonusused7;
        }

        public String getBonusused8() {
            return bonusused8;
        }

        public String getBonusused9() {
            return bonusused9;
        }

        public String getBonusused10() {
            return bonusused10;
        }

        /**
         * A slot that was never filled reads as null, so a caller looping over slots 1 to 10 must
         * skip nulls before using a value.
         */
        public String getBonusids1() {
            return bonusids1;
        }

        public String getBonusids2() {
            return bonusids2;
        }

        public String getBonusids3() {
            return bonusids3;
        }

        public String getBonusids4() {
            return bonusids4;
        }

        public String getBonusids5() {
            return bonusids5;
        }

        public String getBonusids6() {
            return bonusids6;
        }

        public String getBonusids7() {
            return bonusids7;
        }

        public String getBonusids8() {
            return bonusids8;
        }

        public String getBonusids9() {
            return bonusids9;
        }

        public String getBonusids10() {
            return bonusids10;
        }

        public String getWindowstatus() {
            return windowstatus;
        }

        public String getMoments_image_url() {
            return moments_image_url;
        }

        public String getMini_program_image_url() {
            return mini_program_image_url;
        }

        public String getShared_activity_title() {
            return shared_activity_title;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getNewcomer_exclusive_flag() {
            return newcomer_exclusive_flag;
        }

        public String getFirst_reward_flag() {
            return first_reward_flag;
        }

        /**
         * The wheel getters run in group order, money, rate, start, stop, for groups 1 to 10. Each
         * returns null for any member that was never set, even when other members of the same
         * group were filled.
         */
        public String getWheelmoney1() {
            return wheelmoney1;
        }

        public String getWheelrate1() {
            return wheelrate1;
        }

        public String getWheelstart1() {
            return wheelstart1;
        }

        public String getWheelstop1() {
            return wheelstop1;
        }

        public String getWheelmoney2() {
            return wheelmoney2;
        }

        public String getWheelrate2() {
            return wheelrate2;
        }

        public String getWheelstart2() {
            return wheelstart2;
        }

        public String getWheelstop2() {
            return wheelstop2;
        }

        public String getWheelmoney3() {
            return wheelmoney3;
        }

        public String getWheelrate3() {
            return wheelrate3;
        }

        public String getWheelstart3() {
            return wheelstart3;
        }

        public String getWheelstop3() {
            return wheelstop3;
        }

        public String getWheelmoney4() {
            return wheelmoney4;
        }

        public String getWheelrate4() {
            return wheelrate4;
        }

        public String getWheelstart4() {
            return wheelstart4;
        }

        public String getWheelstop4() {
            return wheelstop4;
        }

        public String getWheelmoney5() {
            return wheelmoney5;
        }

        public String getWheelrate5() {
            return wheelrate5;
        }

        public String getWheelstart5() {
            return wheelstart5;
        }

        public String getWheelstop5() {
            return wheelstop5;
        }

        public String getWheelmoney6() {
            return wheelmoney6;
        }

        public String getWheelrate6() {
            return wheelrate6;
        }

        public String getWheelstart6() {
            return wheelstart6;
        }

        public String getWheelstop6() {
            return wheelstop6;
        }

        public String getWheelmoney7() {
            return wheelmoney7;
        }

        public String getWheelrate7() {
            return wheelrate7;
        }

        public String getWheelstart7() {
            return wheelstart7;
        }

        public String getWheelstop7() {
            return wheelstop7;
        }

        public String getWheelmoney8() {
            return wheelmoney8;
        }

        public String getWheelrate8() {
            return wheelrate8;
        }

        public String getWheelstart8() {
            return wheelstart8;
        }

        public String getWheelstop8() {
            return wheelstop8;
        }

        public String getWheelmoney9() {
            return wheelmoney9;
        }

        public String getWheelrate9() {
            return wheelrate9;
        }

        public String getWheelstart9() {
            return wheelstart9;
        }

        public String getWheelstop9() {
            return wheelstop9;
        }

        public String getWheelmoney10() {
            return wheelmoney10;
        }

        public String getWheelrate10() {
            return wheelrate10;
        }

        public String getWheelstart10() {
            return wheelstart10;
        }

        public String getWheelstop10() {
            return wheelstop10;
        }

        /**
         * Each setter from here through setWheelstop10 assigns its argument with no check. Null,
         * empty or out-of-range values are stored as given, and a later call on the same field
         * replaces the earlier value.
         */
        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setPromotionname(String promotionname) {
            this.promotionname = promotionname;
        }

        public void setPresentsize(String presentsize) {
            this.presentsize = presentsize;
        }

        public void setOrdervoretime(String ordervoretime) {
            this.ordervoretime = ordervoretime;
        }

        public void setStatu(String statu) {
            this.statu = statu;
        }

        public void setPromotionstate(String promotionstate) {
            this.promotionstate = promotionstate;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
        }

        public void setVoretime(String voretime) {
            this.voretime = voretime;
        }

        public void setPromotiontype(String promotiontype) {
            this.promotiontype = promotiontype;
        }

        public void setDt9(String dt9) {
            this.dt9 = dt9;
        }

        public void setDt9_s(String dt9_s) {
            this.dt9_s = dt9_s;
        }

        /**
         * Accepts any int, including negatives. No relation to dt9 or dt9_s is enforced, so
         * setting one member of the triple leaves the other two as they were.
         */
        public void setDt9_u(int dt9_u) {
            this.dt9_u = dt9_u;
        }

        public void setDt0(String dt0) {
            this.dt0 = dt0;
        }

        public void setDt0_s(String dt0_s) {
            this.dt0_s = dt0_s;
        }

        public void setDt0_u(int dt0_u) {
            this.dt0_u = dt0_u;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public void setNow_s(String now_s) {
            this.now_s = now_s;
        }

        public void setNow_u(int now_u) {
            this.now_u = now_u;
        }

        public void setDt1(String dt1) {
            this.dt1 = dt1;
        }

        public void setDt1_s(String dt1_s) {
            this.dt1_s = dt1_s;
        }

        public void setDt1_u(int dt1_u) {
            this.dt1_u = dt1_u;
        }

        public void setBackgroundimg(String backgroundimg) {
            this.backgroundimg = backgroundimg;
        }

        /**
         * Setting one slot never clears or shifts the others. For example, calling setPresenttype3
         * on a fresh instance leaves slots 1 and 2 null.
         */
        public void setPresenttype1(String presenttype1) {
            this.presenttype1 = presenttype1;
        }

        public void setPresenttype2(String presenttype2) {
            this.presenttype2 = presenttype2;
        }

        public void setPresenttype3(String presenttype3) {
            this.presenttype3 = presenttype3;
        }

        public void setPresenttype4(String presenttype4) {
            this.presenttype4 = presenttype4;
        }

        public void setPresenttype5(String presenttype5) {
            this.presenttype5 = presenttype5;
        }

        public void setPresenttype6(String presenttype6) {
            this.presenttype6 = presenttype6;
        }

        public void setPresenttype7(String presenttype7) {
            this.presenttype7 = presenttype7;
        }

        public void setPresenttype8(String presenttype8) {
            this.presenttype8 = presenttype8;
        }

        public void setPresenttype9(String presenttype9) {
            this.presenttype9 = presenttype9;
        }

        public void setPresenttype10(String presenttype10) {
            this.presenttype10 = presenttype10;
        }

        public void setBonustotal1(String bonustotal1) {
            this.bonustotal1 = bonustotal1;
        }

        public void setBonustotal2(String bonustotal2) {
            this.bonustotal2 = bonustotal2;
        }

        public void setBonustotal3(String bonustotal3) {
            this.bonustotal3 = bonustotal3;
        }

        public void setBonustotal4(String bonustotal4) {
            this.bonustotal4 = bonustotal4;
        }

        public void setBonustotal5(String bonustotal5) {
            this.bonustotal5 = bonustotal5;
        }

        public void setBonustotal6(String bonustotal6) {
            this.bonustotal6 = bonustotal6;
        }

        public void setBonustotal7(String bonustotal7) {
            this.bonustotal7 = bonustotal7;
        }

        public void setBonustotal8(String bonustotal8) {
            this.bonustotal8 = bonustotal8;
        }

        public void setBonustotal9(String bonustotal9) {
            this.bonustotal9 = bonustotal9;
        }

        public void setBonustotal10(String bonustotal10) {
            this.bonustotal10 = bonustotal10;
        }

        public void setBonusused1(String bonusused1) {
            this.bonusused1 = bonusused1;
        }

        public void setBonusused2(String bonusused2) {
            this.bonusused2 = bonusused2;
        }

        public void setBonusused3(String bonusused3) {
            this.bonusused3 = bonusused3;
        }

        public void setBonusused4(String bonusused4) {
            this.bonusused4 = bonusused4;
        }

        public void setBonusused5(String bonusused5) {
            this.bonusused5 = bonusused5;
        }

        public void setBonusused6(String bonusused6) {
            this.bonusused6 = bonusused6;
        }

        public void setBonusused7(String bonusused7) {
            this.bonusused7 = bonusused7;
        }

        public void setBonusused8(String bonusused8) {
            this.bonusused8 = bonusused8;
        }

        public void setBonusused9(String bonusused9) {
            this.bonusused9 = bonusused9;
        }

        public void setBonusused10(String bonusused10) {
            this.bonusused10 = bonusused10;
        }

        /**
         * Stores the whole String in slot 1. No splitting, deduplication or cross-check against
         * the ids held in other slots takes place.
         */
        public void setBonusids1(String bonusids1) {
            this.bonusids1 = bonusids1;
        }

        public void setBonusids2(String bonusids2) {
            this.bonusids2 = bonusids2;
        }

        public void setBonusids3(String bonusids3) {
            this.bonusids3 = bonusids3;
        }

        public void setBonusids4(String bonusids4) {
            this.bonusids4 = bonusids4;
        }

        public void setBonusids5(String bonusids5) {
            this.bonusids5 = bonusids5;
        }

        public void setBonusids6(String bonusids6) {
            this.bonusids6 = bonusids6;
        }

        public void setBonusids7(String bonusids7) {
            this.bonusids7 = bonusids7;
        }

        public void setBonusids8(String bonusids8) {
            this.bonusids8 = bonusids8;
        }

        public void setBonusids9(String bonusids9) {
            this.bonusids9 = bonusids9;
        }

        public void setBonusids10(String bonusids10) {
            this.bonusids10 = bonusids10;
        }

        public void setWindowstatus(String windowstatus) {
            this.windowstatus = windowstatus;
        }

        public void setMoments_image_url(String moments_image_url) {
            this.moments_image_url = moments_image_url;
        }

        public void setMini_program_image_url(String mini_program_image_url) {
            this.mini_program_image_url = mini_program_image_url;
        }

        public void setShared_activity_title(String shared_activity_title) {
            this.shared_activity_title = shared_activity_title;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setNewcomer_exclusive_flag(String newcomer_exclusive_flag) {
            this.newcomer_exclusive_flag = newcomer_exclusive_flag;
        }

        public void setFirst_reward_flag(String first_reward_flag) {
            this.first_reward_flag = first_reward_flag;
        }

        /**
         * Wheel setters touch only their own member. Filling wheelmoney1 does not fill wheelrate1,
         * wheelstart1 or wheelstop1, which stay null until set.
         */
        public void setWheelmoney1(String wheelmoney1) {
            this.wheelmoney1 = wheelmoney1;
        }

        public void setWheelrate1(String wheelrate1) {
            this.wheelrate1 = wheelrate1;
        }

        public void setWheelstart1(String wheelstart1) {
            this.wheelstart1 = wheelstart1;
        }

        public void setWheelstop1(String wheelstop1) {
            this.wheelstop1 = wheelstop1;
        }

        public void setWheelmoney2(String wheelmoney2) {
            this.wheelmoney2 = wheelmoney2;
        }

        public void setWheelrate2(String wheelrate2) {
            this.wheelrate2 = wheelrate2;
        }

        public void setWheelstart2(String wheelstart2) {
            this.wheelstart2 = wheelstart2;
        }

        public void setWheelstop2(String wheelstop2) {
            this.wheelstop2 = wheelstop2;
        }

        public void setWheelmoney3(String wheelmoney3) {
            this.wheelmoney3 = wheelmoney3;
        }

        public void setWheelrate3(String wheelrate3) {
            this.wheelrate3 = wheelrate3;
        }

        public void setWheelstart3(String wheelstart3) {
            this.wheelstart3 = wheelstart3;
        }

        public void setWheelstop3(String wheelstop3) {
            this.wheelstop3 = wheelstop3;
        }

        public void setWheelmoney4(String wheelmoney4) {
            this.wheelmoney4 = wheelmoney4;
        }

        public void setWheelrate4(String wheelrate4) {
            this.wheelrate4 = wheelrate4;
        }

        public void setWheelstart4(String wheelstart4) {
            this.wheelstart4 = wheelstart4;
        }

        public void setWheelstop4(String wheelstop4) {
            this.wheelstop4 = wheelstop4;
        }

        public void setWheelmoney5(String wheelmoney5) {
            this.wheelmoney5 = wheelmoney5;
        }

        public void setWheelrate5(String wheelrate5) {
            this.wheelrate5 = wheelrate5;
        }

        public void setWheelstart5(String wheelstart5) {
            this.wheelstart5 = wheelstart5;
        }

        public void setWheelstop5(String wheelstop5) {
            this.wheelstop5 = wheelstop5;
        }

        public void setWheelmoney6(String wheelmoney6) {
            this.wheelmoney6 = wheelmoney6;
        }

        public void setWheelrate6(String wheelrate6) {
            this.wheelrate6 = wheelrate6;
        }

        public void setWheelstart6(String wheelstart6) {
            this.wheelstart6 = wheelstart6;
        }

        public void setWheelstop6(String wheelstop6) {
            this.wheelstop6 = wheelstop6;
        }

        public void setWheelmoney7(String wheelmoney7) {
            this.wheelmoney7 = wheelmoney7;
        }

        public void setWheelrate7(String wheelrate7) {
            this.wheelrate7 = wheelrate7;
        }

        public void setWheelstart7(String wheelstart7) {
            this.wheelstart7 = wheelstart7;
        }

        public void setWheelstop7(String wheelstop7) {
            this.wheelstop7 = wheelstop7;
        }

        public void setWheelmoney8(String wheelmoney8) {
            this.wheelmoney8 = wheelmoney8;
        }

        public void setWheelrate8(String wheelrate8) {
            this.wheelrate8 = wheelrate8;
        }

        public void setWheelstart8(String wheelstart8) {
            this.wheelstart8 = wheelstart8;
        }

        public void setWheelstop8(String wheelstop8) {
            this.wheelstop8 = wheelstop8;
        }

        public void setWheelmoney9(String wheelmoney9) {
            this.wheelmoney9 = wheelmoney9;
        }

        public void setWheelrate9(String wheelrate9) {
            this.wheelrate9 = wheelrate9;
        }

        public void setWheelstart9(String wheelstart9) {
            this.wheelstart9 = wheelstart9;
        }

        public void setWheelstop9(String wheelstop9) {
            this.wheelstop9 = wheelstop9;
        }

        public void setWheelmoney10(String wheelmoney10) {
            this.wheelmoney10 = wheelmoney10;
        }

        public void setWheelrate10(String wheelrate10) {
            this.wheelrate10 = wheelrate10;
        }

        public void setWheelstart10(String wheelstart10) {
            this.wheelstart10 = wheelstart10;
        }

        public void setWheelstop10(String wheelstop10) {
            this.wheelstop10 = wheelstop10;
        }
    }

    /**
     * Also a non-static inner class, so the same rules hold: creating one needs an enclosing
     * instance, and serializing it carries that instance along. It shares many field names with
     * UserPromotionListBean but no supertype other than Serializable, so code handling both must
     * treat them as separate types.
     */
    public class UserSignPromotionListBean implements Serializable{

        /**
         * Fields are declared in a different order from the other nested type. Default Java
         * serialization matches fields by name, and accessors work by name too, so reordering
         * declarations changes neither.
         */
        private String areaid;
        private String presentsize;
        private String promotionid;
        private String promotionname;
        private String promotionstate;
        private String promotiontype;
        private String backgroundimg;
        /**
         * These three Strings exist only in this type. The class keeps no relation between
         * orderpoint and orderlimitpoint, so orderpoint "50" with orderlimitpoint "20" is stored
         * as is.
         */
        private String orderpoint;
        private String orderlimitpoint;
        private String signpoint;
        /**
         * The groups appear here in the order now, dt0, dt1, dt9. Each again pairs two Strings
         * with an int _u that defaults to 0.
         */
        private String now;
        private String now_s;
        private int now_u;
        private String dt0;
        private String dt0_s;
        private int dt0_u;
        private String dt1;
        private String dt1_s;
        private int dt1_u;
        private String dt9;
        private String dt9_s;
        private int dt9_u;
        private String windowstatus;
        /**
         * Separate from signpoint; the two are set and read independently, and neither is derived
         * from the other.
         */
        private String con_signpoint;
        private String moments_image_url;
        private String mini_program_image_url;
        private String shared_activity_title;
        private String h5_url;
        /**
         * Five numbered families (bonusids, bonusname, bonusmoney, bonuspoint, bonusused), with
         * ten slots each, make 50 fields. Slot n of each family belongs together only by number,
         * and nothing checks that a slot filled in one family is filled in the others.
         */
        private String bonusids1;
        private String bonusids2;
        private String bonusids3;
        private String bonusids4;
        private String bonusids5;
        private String bonusids6;
        private String bonusids7;
        private String bonusids8;
        private String bonusids9;
        private String bonusids10;
        private String bonusname1;
        private String bonusname2;
        private String bonusname3;
        private String bonusname4;
        private String bonusname5;
        private String bonusname6;
        private String bonusname7;
        private String bonusname8;
        private String bonusname9;
        private String bonusname10;
        /**
         * Kept as Strings, so a total over slots needs each value parsed. For example, "3" and "4"
         * sum to 7 once parsed, while string concatenation would give "34".
         */
        private String bonusmoney1;
        private String bonusmoney2;
        private String bonusmoney3;
        private String bonusmoney4;
        private String bonusmoney5;
        private String bonusmoney6;
        private String bonusmoney7;
        private String bonusmoney8;
        private String bonusmoney9;
        private String bonusmoney10;
        /**
         * Like bonusmoney, these are Strings with no numeric range kept by the class. Negative or
         * empty values are stored and returned unchanged.
         */
        private String bonuspoint1;
        private String bonuspoint2;
        private String bonuspoint3;
        private String bonuspoint4;
        private String bonuspoint5;
        private String bonuspoint6;
        private String bonuspoint7;
        private String bonuspoint8;
        private String bonuspoint9;
        private String bonuspoint10;
        private String bonusused1;
        private String bonusused2;
        private String bonusused3;
        private String bonusused4;
        private String bonusused5;
        private String bonusused6;
        private String bonusused7;
        private String bonusused8;
        private String bonusused9;
        private String bonusused10;

        /**
         * Each getter from here through getBonusused10 returns its field directly. A field never
         * set reads as null, except the four _u ints, which read as 0.
         */
        public String getAreaid() {
            return areaid;
        }

        public String getPresentsize() {
            return presentsize;
        }

        public String getPromotionid() {
            return promotionid;
        }

        public String getPromotionname() {
            return promotionname;
        }

        public String getPromotionstate() {
            return promotionstate;
        }

        public String getPromotiontype() {
            return promotiontype;
        }

        public String getBackgroundimg() {
            return backgroundimg;
        }

        public String getOrderpoint() {
            return orderpoint;
        }

        public String getOrderlimitpoint() {
            return orderlimitpoint;
        }

        public String getSignpoint() {
            return signpoint;
        }

        public String getNow() {
            return now;
        }

        public String getNow_s() {
            return now_s;
        }

        /**
         * Yields 0 for an unset value, so 0 here may mean either "never set" or an explicit 0.
         */
        public int getNow_u() {
            return now_u;
        }

        public String getDt0() {
            return dt0;
        }

        public String getDt0_s() {
            return dt0_s;
        }

        public int getDt0_u() {
            return dt0_u;
        }

        public String getDt1() {
            return dt1;
        }

        public String getDt1_s() {
            return dt1_s;
        }

        public int getDt1_u() {
            return dt1_u;
        }

        public String getDt9() {
            return dt9;
        }

        public String getDt9_s() {
            return dt9_s;
        }

        public int getDt9_u() {
            return dt9_u;
        }

        public String getWindowstatus() {
            return windowstatus;
        }

        public String getCon_signpoint() {
            return con_signpoint;
        }

        public String getMoments_image_url() {
            return moments_image_url;
        }

        public String getMini_program_image_url() {
            return mini_program_image_url;
        }

        public String getShared_activity_title() {
            return shared_activity_title;
        }

        public String getH5_url() {
            return h5_url;
        }

        /**
         * Slot getters are separate methods, 1 to 10 per family, with no index-based access.
         * Selecting a slot at run time needs a switch or a lookup of the method by name.
         */
        public String getBonusids1() {
            return bonusids1;
        }

        public String getBonusids2() {
            return bonusids2;
        }

        public String getBonusids3() {
            return bonusids3;
        }

        public String getBonusids4() {
            return bonusids4;
        }

        public String getBonusids5() {
            return bonusids5;
        }

        public String getBonusids6() {
            return bonusids6;
        }

        public String getBonusids7() {
            return bonusids7;
        }

        public String getBonusids8() {
            return bonusids8;
        }

        public String getBonusids9() {
            return bonusids9;
        }

        public String getBonusids10() {
            return bonusids10;
        }

        /**
         * Returns null for a slot never filled. A display loop over ten names must skip or
         * substitute these itself.
         */
        public String getBonusname1() {
            return bonusname1;
        }

        public String getBonusname2() {
            return bonusname2;
        }

        public String getBonusname3() {
            return bonusname3;
        }

        public String getBonusname4() {
            return bonusname4;
        }

        public String getBonusname5() {
            return bonusname5;
        }

        public String getBonusname6() {
            return bonusname6;
        }

        public String getBonusname7() {
            return bonusname7;
        }

        public String getBonusname8() {
            return bonusname8;
        }

        public String getBonusname9() {
            return bonusname9;
        }

        public String getBonusname10() {
            return bonusname10;
        }

        public String getBonusmoney1() {
            return bonusmoney1;
        }

        public String getBonusmoney2() {
            return bonusmoney2;
        }

        public String getBonusmoney3() {
            return bonusmoney3;
        }

        public String getBonusmoney4() {
            return bonusmoney4;
        }

        public String getBonusmoney5() {
            return bonusmoney5;
        }

        public String getBonusmoney6() {
            return bonusmoney6;
        }

        public String getBonusmoney7() {
            return bonusmoney7;
        }

        public String getBonusmoney8() {
            return bonusmoney8;
        }

        public String getBonusmoney9() {
            return bonusmoney9;
        }

        public String getBonusmoney10() {
            return bonusmoney10;
        }

        public String getBonuspoint1() {
            return bonuspoint1;
        }

        public String getBonuspoint2() {
            return bonuspoint2;
        }

        public String getBonuspoint3() {
            return bonuspoint3;
        }

        public String getBonuspoint4() {
            return bonuspoint4;
        }

        public String getBonuspoint5() {
            return bonuspoint5;
        }

        public String getBonuspoint6() {
            return bonuspoint6;
        }

        public String getBonuspoint7() {
            return bonuspoint7;
        }

        public String getBonuspoint8() {
            return bonuspoint8;
        }

        public String getBonuspoint9() {
            return bonuspoint9;
        }

        public String getBonuspoint10() {
            return bonuspoint10;
        }

        public String getBonusused1() {
            return bonusused1;
        }

        public String getBonusused2() {
            return bonusused2;
        }

        public String getBonusused3() {
            return bonusused3;
        }

        public String getBonusused4() {
            return bonusused4;
        }

        public String getBonusused5() {
            return bonusused5;
        }

        public String getBonusused6() {
            return bonusused6;
        }

        public String getBonusused7() {
            return bonusused7;
        }

        public String getBonusused8() {
            return bonusused8;
        }

        public String getBonusused9() {
            return bonusused9;
        }

        public String getBonusused10() {
            return bonusused10;
        }

        /**
         * Each setter from here to the end stores its argument as given, with no validation.
         * Repeated calls overwrite, and null clears the field.
         */
        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public void setPresentsize(String presentsize) {
            this.presentsize = presentsize;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
        }

        public void setPromotionname(String promotionname) {
            this.promotionname = promotionname;
        }

        public void setPromotionstate(String promotionstate) {
            this.promotionstate = promotionstate;
        }

        public void setPromotiontype(String promotiontype) {
            this.promotiontype = promotiontype;
        }

        public void setBackgroundimg(String backgroundimg) {
            this.backgroundimg = backgroundimg;
        }

        public void setOrderpoint(String orderpoint) {
            this.orderpoint = orderpoint;
        }

        public void setOrderlimitpoint(String orderlimitpoint) {
            this.orderlimitpoint = orderlimitpoint;
        }

        public void setSignpoint(String signpoint) {
            this.signpoint = signpoint;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public void setNow_s(String now_s) {
            this.now_s = now_s;
        }

        /**
         * Accepts any int, including negatives. now and now_s are left untouched, so the three
         * members of the group can disagree.
         */
        public void setNow_u(int now_u) {
            this.now_u = now_u;
        }

        public void setDt0(String dt0) {
            this.dt0 = dt0;
        }

        public void setDt0_s(String dt0_s) {
            this.dt0_s = dt0_s;
        }

        public void setDt0_u(int dt0_u) {
            this.dt0_u = dt0_u;
        }

        public void setDt1(String dt1) {
            this.dt1 = dt1;
        }

        public void setDt1_s(String dt1_s) {
            this.dt1_s = dt1_s;
        }

        public void setDt1_u(int dt1_u) {
            this.dt1_u = dt1_u;
        }

        public void setDt9(String dt9) {
            this.dt9 = dt9;
        }

        public void setDt9_s(String dt9_s) {
            this.dt9_s = dt9_s;
        }

        public void setDt9_u(int dt9_u) {
            this.dt9_u = dt9_u;
        }

        public void setWindowstatus(String windowstatus) {
            this.windowstatus = windowstatus;
        }

        public void setCon_signpoint(String con_signpoint) {
            this.con_signpoint = con_signpoint;
        }

        public void setMoments_image_url(String moments_image_url) {
            this.moments_image_url = moments_image_url;
        }

        public void setMini_program_image_url(String mini_program_image_url) {
            this.mini_program_image_url = mini_program_image_url;
        }

        public void setShared_activity_title(String shared_activity_title) {
            this.shared_activity_title = shared_activity_title;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setBonusids1(String bonusids1) {
            this.bonusids1 = bonusids1;
        }

        public void setBonusids2(String bonusids2) {
            this.bonusids2 = bonusids2;
        }

        public void setBonusids3(String bonusids3) {
            this.bonusids3 = bonusids3;
        }

        public void setBonusids4(String bonusids4) {
            this.bonusids4 = bonusids4;
        }

        public void setBonusids5(String bonusids5) {
            this.bonusids5 = bonusids5;
        }

        public void setBonusids6(String bonusids6) {
            this.bonusids6 = bonusids6;
        }

        public void setBonusids7(String bonusids7) {
            this.bonusids7 = bonusids7;
        }

        public void setBonusids8(String bonusids8) {
            this.bonusids8 = bonusids8;
        }

        public void setBonusids9(String bonusids9) {
            this.bonusids9 = bonusids9;
        }

        public void setBonusids10(String bonusids10) {
            this.bonusids10 = bonusids10;
        }

        /**
         * Filling a name slot does not fill the matching bonusids, bonusmoney, bonuspoint or
         * bonusused slot; each must be set on its own.
         */
        public void setBonusname1(String bonusname1) {
            this.bonusname1 = bonusname1;
        }

        public void setBonusname2(String bonusname2) {
            this.bonusname2 = bonusname2;
        }

        public void setBonusname3(String bonusname3) {
            this.bonusname3 = bonusname3;
        }

        public void setBonusname4(String bonusname4) {
            this.bonusname4 = bonusname4;
        }

        public void setBonusname5(String bonusname5) {
            this.bonusname5 = bonusname5;
        }

        public void setBonusname6(String bonusname6) {
            this.bonusname6 = bonusname6;
        }

        public void setBonusname7(String bonusname7) {
            this.bonusname7 = bonusname7;
        }

        public void setBonusname8(String bonusname8) {
            this.bonusname8 = bonusname8;
        }

        public void setBonusname9(String bonusname9) {
            this.bonusname9 = bonusname9;
        }

        public void setBonusname10(String bonusname10) {
            this.bonusname10 = bonusname10;
        }

        public void setBonusmoney1(String bonusmoney1) {
            this.bonusmoney1 = bonusmoney1;
        }

        public void setBonusmoney2(String bonusmoney2) {
            this.bonusmoney2 = bonusmoney2;
        }

        public void setBonusmoney3(String bonusmoney3) {
            this.bonusmoney3 = bonusmoney3;
        }

        public void setBonusmoney4(String bonusmoney4) {
            this.bonusmoney4 = bonusmoney4;
        }

        public void setBonusmoney5(String bonusmoney5) {
            this.bonusmoney5 = bonusmoney5;
        }

        public void setBonusmoney6(String bonusmoney6) {
            this.bonusmoney6 = bonusmoney6;
        }

        public void setBonusmoney7(String bonusmoney7) {
            this.bonusmoney7 = bonusmoney7;
        }

        public void setBonusmoney8(String bonusmoney8) {
            this.bonusmoney8 = bonusmoney8;
        }

        public void setBonusmoney9(String bonusmoney9) {
            this.bonusmoney9 = bonusmoney9;
        }

        public void setBonusmoney10(String bonusmoney10) {
            this.bonusmoney10 = bonusmoney10;
        }

        /**
         * Stores the String as given. Nothing compares it with signpoint, orderpoint or
         * orderlimitpoint.
         */
        public void setBonuspoint1(String bonuspoint1) {
            this.bonuspoint1 = bonuspoint1;
        }

        public void setBonuspoint2(String bonuspoint2) {
            this.bonuspoint2 = bonuspoint2;
        }

        public void setBonuspoint3(String bonuspoint3) {
            this.bonuspoint3 = bonuspoint3;
        }

        public void setBonuspoint4(String bonuspoint4) {
            this.bonuspoint4 = bonuspoint4;
        }

        public void setBonuspoint5(String bonuspoint5) {
            this.bonuspoint5 = bonuspoint5;
        }

        public void setBonuspoint6(String bonuspoint6) {
            this.bonuspoint6 = bonuspoint6;
        }

        public void setBonuspoint7(String bonuspoint7) {
            this.bonuspoint7 = bonuspoint7;
        }

        public void setBonuspoint8(String bonuspoint8) {
            this.bonuspoint8 = bonuspoint8;
        }

        public void setBonuspoint9(String bonuspoint9) {
            this.bonuspoint9 = bonuspoint9;
        }

        public void setBonuspoint10(String bonuspoint10) {
            this.bonuspoint10 = bonuspoint10;
        }

        public void setBonusused1(String bonusused1) {
            this.bonusused1 = bonusused1;
        }

        public void setBonusused2(String bonusused2) {
            this.bonusused2 = bonusused2;
        }

        public void setBonusused3(String bonusused3) {
            this.bonusused3 = bonusused3;
        }

        public void setBonusused4(String bonusused4) {
            this.bonusused4 = bonusused4;
        }

        public void setBonusused5(String bonusused5) {
            this.bonusused5 = bonusused5;
        }

        public void setBonusused6(String bonusused6) {
            this.bonusused6 = bonusused6;
        }

        public void setBonusused7(String bonusused7) {
            this.bonusused7 = bonusused7;
        }

        public void setBonusused8(String bonusused8) {
            this.bonusused8 = bonusused8;
        }

        public void setBonusused9(String bonusused9) {
            this.bonusused9 = bonusused9;
        }

        /**
         * The last of the ten bonusused setters. Slot 10 is the highest, so a value meant for an
         * eleventh slot has nowhere to go without a new field and accessors.
         */
        public void setBonusused10(String bonusused10) {
            this.bonusused10 = bonusused10;
        }
    }
}
