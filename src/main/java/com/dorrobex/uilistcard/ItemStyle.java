/*
 * Holds the resolved colors and sizes for the list's section headers and rows, built from the
 * "styles" object of a module call. The constructor sets only the customer-type fields and the
 * background. initStyle first resets every section and item value to its default, then overrides
 * each one from "styles.sectionTitle" and "styles.item" where those keys are present. Colors are
 * stored as parsed ints. Customer width and height are turned into pixels when they are parsed.
 * Section and item heights stay in dp, and the adapter converts them when it lays out a row.
 */
package com.dorrobex.uilistcard;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class ItemStyle {
    /**
     * Section header colors as parsed ints, text size for setTextSize, and height in dp.
     */
    private int sectionTitleBgColor;
    private int sectionTitleTxtColor;
    private int sectionTitleTxtSize;
    private int sectionTitleHeight;

    /**
     * Row colors for the normal and pressed states, text size, and row height in dp.
     */
    private int itemBgColor;
    private int itemTxtColor;
    private int itemTxtSize;
    private int itemHeight;
    private int itemActiveBgColor;
    /**
     * Public fields read directly by the adapter; customerWidth and customerHeight already hold
     * pixels.
     */
    public int itemCustomerColor;
    public int itemCustomerSize;
    public int itemCustomerWidth;
    public int itemCustomerHeight;
    /**
     * Parsed from the "backgroudColor" key of styles, spelled as read here, and left at 0 when
     * styles is absent.
     */
    public int backgroundColor;


    /**
     * Sets only the customer-type defaults and the background; the section and item fields stay 0
     * until initStyle runs.
     */
    public ItemStyle() {
        itemCustomerColor = UZUtility.parseCssColor("#000");
        itemCustomerSize = 14;
        itemCustomerWidth = UZUtility.dipToPix(10);
        itemCustomerHeight = UZUtility.dipToPix(10);
        backgroundColor = 0;
    }


    /**
     * Must run before the adapter reads the getters, or colors and heights come back as 0.
     */
    public void initStyle(UZModuleContext moduleContext){
        String sectionTitleBgColorStr = "#eee";
        String sectionTitleTxtColorStr = "#000000";
        sectionTitleBgColor = UZUtility.parseCssColor(sectionTitleBgColorStr);
        sectionTitleTxtColor = UZUtility.parseCssColor(sectionTitleTxtColorStr);
        sectionTitleTxtSize = 12;
        sectionTitleHeight = 25;

        String itemBgColorStr = "#FFFFFF";
        String itemTxtColorStr = "#000";
        String itemActiveBgColorStr = "#696969";
        itemBgColor = UZUtility.parseCssColor(itemBgColorStr);
        itemActiveBgColor = UZUtility.parseCssColor(itemActiveBgColorStr);
        itemTxtColor = UZUtility.parseCssColor(itemTxtColorStr);
        itemTxtSize = 14;
        itemHeight = 40;

        // Without a "styles" object the defaults above stand, and the customer fields keep their
        // earlier values.
        JSONObject style = moduleContext.optJSONObject("styles");
        if(style != null){
            // A missing key parses "rgba(0,0,0,0)", which gives a fully transparent color.
            backgroundColor = UZUtility.parseCssColor(style.optString("backgroudColor", "rgba(0,0,0,0)"));
            JSONObject sectionTitle = style.optJSONObject("sectionTitle");
            if(sectionTitle != null){
                // The fallbacks reuse the same default strings, so a missing key gives the same
                // color as having no sectionTitle object.
                sectionTitleBgColor = UZUtility.parseCssColor(sectionTitle.optString("bgColor", sectionTitleBgColorStr));
                sectionTitleTxtColor = UZUtility.parseCssColor(sectionTitle.optString("color",sectionTitleTxtColorStr));
                sectionTitleTxtSize = sectionTitle.optInt("size", sectionTitleTxtSize);
                sectionTitleHeight = sectionTitle.optInt("height", sectionTitleHeight);

            }
            JSONObject item = style.optJSONObject("item");
            if(item != null){
                itemBgColor = UZUtility.parseCssColor(item.optString("bgColor", itemBgColorStr));
                itemActiveBgColor = UZUtility.parseCssColor(item.optString("activeBgColor",itemActiveBgColorStr));
                itemTxtColor = UZUtility.parseCssColor(item.optString("color",itemTxtColorStr));
                itemTxtSize = item.optInt("size", itemTxtSize);
                itemHeight = item.optInt("height", itemHeight);

                // The customer fields are reset to their defaults only when "item" is present, so
                // omitting one key there restores its default value.
                itemCustomerColor = UZUtility.parseCssColor(item.optString("customerColor","#000"));
                itemCustomerSize = item.optInt("customerSize", 14);
                // Converted from dp to pixels here, so the adapter uses these values directly for
                // layout params and for the Glide override size.
                itemCustomerWidth = UZUtility.dipToPix(item.optInt("customerWidth", 10));
                itemCustomerHeight = UZUtility.dipToPix(item.optInt("customerHeight", 10));
            }
        }
    }

    public int getSectionTitleBgColor() {
        return sectionTitleBgColor;
    }

    public void setSectionTitleBgColor(int sectionTitleBgColor) {
        this.sectionTitleBgColor = sectionTitleBgColor;
    }

    public int getSectionTitleTxtColor() {
        return sectionTitleTxtColor;
    }

    public void setSectionTitleTxtColor(int sectionTitleTxtColor) {
        this.sectionTitleTxtColor = sectionTitleTxtColor;
    }

    public int getSectionTitleTxtSize() {
        return sectionTitleTxtSize;
    }

    public void setSectionTitleTxtSize(int sectionTitleTxtSize) {
        this.sectionTitleTxtSize = sectionTitleTxtSize;
    }

    /**
     * Returned in dp; the adapter passes it through dipToPix when it sizes the header.
     */
    public int getSectionTitleHeight() {
        return sectionTitleHeight;
    }

    public void setSectionTitleHeight(int sectionTitleHeight) {
        this.sectionTitleHeight = sectionTitleHeight;
    }

    public int getItemBgColor() {
        return itemBgColor;
    }

    public void setItemBgColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
    }

    public int getItemTxtColor() {
        return itemTxtColor;
    }

    public void setItemTxtColor(int itemTxtColor) {
        this.itemTxtColor = itemTxtColor;
    }

    public int getItemTxtSize() {
        return itemTxtSize;
    }

    public void setItemTxtSize(int itemTxtSize) {
        this.itemTxtSize = itemTxtSize;
    }

    /**
     * Returned in dp, like the section header height, and converted by the adapter for each row.
     */
    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemActiveBgColor() {
        return itemActiveBgColor;
    }

    public void setItemActiveBgColor(int itemActiveBgColor) {
        this.itemActiveBgColor = itemActiveBgColor;
    }
}
