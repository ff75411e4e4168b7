/*
 * Builds contacts from the call's data array, sorts them with ContactComparator, and shows them in
 * a ListView whose rows come from ContactsListAdapter, styled by ItemStyle. The same sorted list
 * backs both the adapter and the click listener, so a tapped position maps straight to its
 * contact. Each tap sends that contact's fields, plus key, section and index, to the open call's
 * callback. The list is placed on the current window at x,y, given in dp.
 */
package com.dorrobex.uilistcard;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module that shows the caller's contacts in a grouped list and reports the contact of a tapped
 * row.
 */
public class UIListCard extends UZModule {

    public UIListCard(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_open(final UZModuleContext uzContext) {
        final List<Contact> contacts = new ArrayList<>();
        JSONArray data = uzContext.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            // The adapter and the comparator read the first phonetic character; "#" sorts last.
            String phonetic = item.optString("phonetic");
            contacts.add(new Contact(item.optString("name"), phonetic.isEmpty() ? "#" : phonetic,
                    item.optString("position"), item.optString("customType"), item.optString("remark")));
        }
        // Must run before the adapter and the listener see the list, since both index it by
        // position. In the test, the order becomes Anna, Abe, Carl, then Zed, whose '#' comes
        // last.
        Collections.sort(contacts, new ContactComparator());

        ItemStyle itemStyle = new ItemStyle();
        itemStyle.initStyle(uzContext);
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(itemStyle.backgroundColor);
        listView.setAdapter(new ContactsListAdapter(contacts, mContext, itemStyle));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list gets no header views, so the clicked position indexes contacts directly.
            Contact contact = contacts.get(position);
            try {
                uzContext.success(new JSONObject().put("name", contact.getName())
                        .put("phonetic", contact.getPhonetic()).put("position", contact.getPosition())
                        .put("customType", contact.getCustomType()).put("remark", contact.getRemark())
                        .put("key", contact.getKey()).put("section", contact.getSection())
                        .put("index", contact.getIndex()), false);
            } catch (JSONException e) {
                // A JSON failure only prints a trace, and the callback gets nothing for that tap.
                e.printStackTrace();
            }
        });

        // Places and sizes come in dp; without w or h the list fills the window that way.
        int w = uzContext.optInt("w", 0);
        // For example, w of 0 or absent gives MATCH_PARENT, while w of 300 gives dipToPix(300)
        // pixels.
        int h = uzContext.optInt("h", 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                w > 0 ? UZUtility.dipToPix(w) : RelativeLayout.LayoutParams.MATCH_PARENT,
                h > 0 ? UZUtility.dipToPix(h) : RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = UZUtility.dipToPix(uzContext.optInt("x", 0));
        params.topMargin = UZUtility.dipToPix(uzContext.optInt("y", 0));
        insertViewToCurWindow(listView, params, uzContext.optString("fixedOn"), uzContext.optBoolean("fixed", true));
    }
}
