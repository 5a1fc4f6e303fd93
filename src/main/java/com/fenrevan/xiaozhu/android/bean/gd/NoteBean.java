/*
 * One stored row with a Long id and six text columns, set all at once through the constructor and
 * changed one field at a time with setters.
 */
package com.fenrevan.xiaozhu.android.bean.gd;

/**
 * NOTE_BEAN 表的一行，由 NoteBeanDao 读写。
 */
public class NoteBean {
    public Long id;
    public String title;
    public String cont;
    public String time;
    public String key;
    public String value;
    public String source;

    /**
     * Argument order is id, title, cont, time, key, value, source; the six text arguments are all
     * String, so swapping two still compiles.
     */
    public NoteBean(Long id, String title, String cont, String time, String key, String value, String source) {
        this.id = id;
        this.title = title;
        this.cont = cont;
        this.time = time;
        this.key = key;
        this.value = value;
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    /**
     * setId lets a caller assign or clear the key. The fields are also public, so setters are not
     * the only way to change a row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
