/*
 * Checks UIListCard and its adapter by building real rows and reading which named views are
 * visible and what text they hold. The first test opens a list of four contacts, one using a local
 * image file as its custom type. It compares each row's header, texts, type badge and divider with
 * the expected order and grouping, then taps a row and checks the JSON it reports. The second test
 * feeds the adapter directly with missing phonetics.
 */
package com.dorrobex.uilistcard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIListCardTest {

    /**
     * Returns "id=text" for a visible view, with empty text for views that are not TextViews, and
     * nothing for a hidden view. One joined string thus records both visibility and content.
     */
    private static String shown(View row, String id) {
        View view = row.findViewById(UZResourcesIDFinder.getResIdID(id));
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        return view.getVisibility() == View.VISIBLE ? id + "=" + text : "";
    }

    @Test
    public void openShowsTheContactsGroupedAndReportsATappedRow() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UZWebView window = new UZWebView(activity);
        activity.setContentView(window);
        // A real 4 by 4 PNG in the cache directory gives a file path as customType, which Zed's
        // row shows through its customerTypeImg view.
        File image = new File(activity.getCacheDir(), "vip.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<JSONObject> results = new ArrayList<>();
        // Zed has no phonetic, so UIListCard gives it '#', which sorts last and forms its own
        // section.
        new UIListCard(window).jsmethod_open(new UZModuleContext("{data: ["
                + "{name: 'Carl', phonetic: 'carl', customType: 'VIP'},"
                + "{name: 'Zed', customType: '" + image + "'},"
                + "{name: 'Anna', phonetic: 'anna', position: 'Boss', remark: 'new'},"
                + "{name: 'Abe', phonetic: 'abe'}]}", results::add));

        ListView list = (ListView) window.getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(shown(row, "index") + "|" + shown(row, "name") + shown(row, "position") + shown(row, "remark")
                    + "|" + shown(row, "customerType") + shown(row, "customerTypeImg") + "|" + shown(row, "divider"));
            if (i == 0) {
                TextView icon = row.findViewById(UZResourcesIDFinder.getResIdID("icon"));
                assertEquals("a", icon.getText().toString());
                assertEquals(0xFF4169E1, ((ShapeDrawable) icon.getBackground()).getPaint().getColor());
            }
        }
        // Only the first row of each section shows an index header: Anna and Abe share 'a', Carl
        // gets 'c' and Zed '#'. Anna's position is shown in parentheses. Only Anna's row shows a
        // divider.
        assertEquals("[index=a|name=Annaposition=(Boss)remark=new|customerType=|divider=, "
                + "|name=Abeposition=remark=|customerType=|, "
                + "index=c|name=Carlposition=remark=|customerType=VIP|, "
                + "index=#|name=Zedposition=remark=|customerTypeImg=|]", rows.toString());

        // After sorting, position 1 is Abe. His result carries key 'a', section 0, and index 1,
        // his place in the list.
        list.performItemClick(null, 1, 1);
        assertEquals("{\"name\":\"Abe\",\"phonetic\":\"abe\",\"position\":\"\",\"customType\":\"\",\"remark\":\"\","
                + "\"key\":\"a\",\"section\":0,\"index\":1}", results.get(0).toString());
    }

    @Test
    public void aRowWithoutPhoneticIsShownWithoutAHeader() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(new UZWebView(activity).getContext());
        ItemStyle style = new ItemStyle();
        // The callback is null because this test never reports a result.
        style.initStyle(new UZModuleContext("{}", null));
        List<Contact> contacts = Arrays.asList(new Contact("Abe", "abe", "", "", ""),
                new Contact("Bo", "", "", "", ""), new Contact("Cy", null, "", "", ""));
        ContactsListAdapter adapter = new ContactsListAdapter(contacts, activity, style);
        for (int i = 0; i < contacts.size(); i++) {
            // Only Abe's row shows a header. Rows without a phonetic get no index and, as the
            // checks below show, no key.
            assertEquals(i == 0 ? "index=a" : "", shown(adapter.getView(i, null, list), "index"));
        }
        assertEquals("a", contacts.get(0).getKey());
        assertEquals(null, contacts.get(1).getKey());
    }
}
