/*
 * Holds an id, a lack time and a content string as a mutable bean; setters store values unchecked,
 * and unset fields stay null.
 */
package com.welrator.chuangcom.model.hr;

public class LackInfo {

    private String id;
    /**
     * Time is kept as text, so any sorting or comparison must parse it first.
     */
    private String lackTime;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLackTime() {
        return lackTime;
    }

    public void setLackTime(String lackTime) {
        this.lackTime = lackTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
