/*
 * Holds one entry from the open call's data. The five given strings are fixed at construction. Key
 * stays null, and section and index stay zero, until they are set. UIListCard copies all eight
 * into the result for a tapped row.
 */
package com.dorrobex.uilistcard;

/**
 * One contact of the list card. Key, section and index are set by ContactsListAdapter when the
 * contact's row is shown.
 */
public class Contact {
    private final String name;
    private final String phonetic;
    private final String position;
    private final String customType;
    private final String remark;
    /**
     * Stays null for a row that gets no key. org.json's put drops a key whose value is null, so
     * that result then has no key field.
     */
    private String key;
    /**
     * Zero by default, so a contact whose row was never built reports section 0 and index 0.
     */
    private int section;
    private int index;

    public Contact(String name, String phonetic, String position, String customType, String remark) {
        this.name = name;
        this.phonetic = phonetic;
        this.position = position;
        this.customType = customType;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getPosition() {
        return position;
    }

    public String getCustomType() {
        return customType;
    }

    public String getRemark() {
        return remark;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
