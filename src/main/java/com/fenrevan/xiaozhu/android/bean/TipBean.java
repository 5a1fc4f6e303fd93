/*
 * Holds a title and a nested JumpDOBean that carries three strings named key, source and value.
 * The nested class is static, so it can be created without a TipBean.
 */
package com.fenrevan.xiaozhu.android.bean;

public class TipBean {

    /**
     * jumpDO is null until set, so a call such as getJumpDO().getKey() throws NullPointerException
     * unless it is checked first.
     */
    public JumpDOBean jumpDO;
    public String title;

    public JumpDOBean getJumpDO() {
        return jumpDO;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpDO(JumpDOBean jumpDO) {
        this.jumpDO = jumpDO;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class JumpDOBean {

        public String key;
        public String source;
        public String value;

        public String getKey() {
            return key;
        }

        public String getSource() {
            return source;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
