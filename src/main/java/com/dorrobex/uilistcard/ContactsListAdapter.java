/*
 * Binds a list of Contact entries to inflated rows, styles them from an ItemStyle, and groups them
 * into sections keyed by the first character of each contact's phonetic. getView restyles each row
 * and fills the name, an icon made from the name's last character, the position, the customer type
 * and the remark. It then uses getSectionForPosition and getPositionForSection to show a header
 * only on the first row of a section and to hide the divider just before the next section. Section
 * numbers are character codes, and getPositionForSection returns the first matching row from the
 * top, so headers are correct only when rows sharing a first character are adjacent. Each call
 * also writes key, section and index back into the Contact.
 */
package com.dorrobex.uilistcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.List;

public class ContactsListAdapter extends BaseAdapter implements SectionIndexer {

    private List<Contact> mContactsList;
    private LayoutInflater mInflater;
    private ItemStyle mItemStyle;
    private Context mContext;
    public ContactsListAdapter(List<Contact> list, Context mContext, ItemStyle mItemStyle) {
        // The list is held by reference, and getCount and getView read it on every call.
        mContactsList = list;
        mInflater = LayoutInflater.from(mContext);
        this.mItemStyle = mItemStyle;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mContactsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        // Child views are looked up once per inflated row and kept in the tag, so a recycled row
        // skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(UZResourcesIDFinder.getResLayoutID("mo_ui_list_card_item"), null);
            holder = new ViewHolder();
            
            holder.container = convertView;
            
            holder.itemLayout = convertView
                    .findViewById(UZResourcesIDFinder.getResIdID("item_layout"));
            
            holder.index = convertView.findViewById(UZResourcesIDFinder.getResIdID("index"));
            holder.icon = convertView.findViewById(UZResourcesIDFinder.getResIdID("icon"));
            holder.name = convertView.findViewById(UZResourcesIDFinder.getResIdID("name"));
            holder.position = convertView.findViewById(UZResourcesIDFinder.getResIdID("position"));
            holder.remark = convertView.findViewById(UZResourcesIDFinder.getResIdID("remark"));
            holder.divider =  convertView.findViewById(UZResourcesIDFinder.getResIdID("divider"));
            
            holder.customerType = convertView.findViewById(UZResourcesIDFinder.getResIdID("customerType"));
            holder.customerTypeImg = convertView.findViewById(UZResourcesIDFinder.getResIdID("customerTypeImg"));
            
            holder.name.setLayoutParams(holder.name.getLayoutParams());
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for recycled rows too, so a style change in mItemStyle shows up on rows that are
        // already inflated.
        initStyles(holder);
        
        Contact mContent = mContactsList.get(position);
        
        String name = mContent.getName();
        holder.name.setText(name);
        if(!TextUtils.isEmpty(name)){
        	// Only a non-empty name updates the icon text and color, which also keeps getIconColor
        	// from reading charAt(-1).
        	holder.icon.setText(String.valueOf(name.charAt(name.length()-1)));
        	holder.icon.setBackgroundDrawable(iconBackground(getIconColor(name)));
        }
        
        String positionStr = mContent.getPosition();
        if(positionStr == null || positionStr.isEmpty()){
        	holder.position.setText("");
        }else{
        	holder.position.setText("("+mContent.getPosition()+")");
        }


        // Picks one of three displays: an http URL is loaded by Glide at the configured size, a
        // local image is shown when getLocalImage returns a bitmap, and any other value is shown
        // as styled text.
        if(!TextUtils.isEmpty(mContent.getCustomType()) && mContent.getCustomType().startsWith("http")){
            holder.customerTypeImg.setVisibility(View.VISIBLE);
            holder.customerType.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.customerTypeImg.getLayoutParams();
            params.width = mItemStyle.itemCustomerWidth;
            params.height = mItemStyle.itemCustomerHeight;
            Glide.with(mContext).load(mContent.getCustomType()).override(mItemStyle.itemCustomerWidth,mItemStyle.itemCustomerHeight).centerCrop().into(holder.customerTypeImg);
        }else{
            Bitmap b = UZUtility.getLocalImage(mContent.getCustomType());
            if(b != null){
                holder.customerTypeImg.setVisibility(View.VISIBLE);
                holder.customerType.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.customerTypeImg.getLayoutParams();
                params.width = mItemStyle.itemCustomerWidth;
                params.height = mItemStyle.itemCustomerHeight;
                holder.customerTypeImg.setImageBitmap(b);
            }else{
                holder.customerType.setVisibility(View.VISIBLE);
                holder.customerTypeImg.setVisibility(View.GONE);
                holder.customerType.setText(mContent.getCustomType());
                holder.customerType.setTextSize(mItemStyle.itemCustomerSize);
                holder.customerType.setTextColor(mItemStyle.itemCustomerColor);
            }
        }
        
        holder.remark.setText(mContent.getRemark());
        
        if(!TextUtils.isEmpty(mContent.getPhonetic())){
        	mContent.setKey(String.valueOf(mContent.getPhonetic().charAt(0)));
        }
        
        // The section is the character code of the first phonetic character, or -1 when the
        // phonetic is empty.
        int section = getSectionForPosition(position);
        if(!TextUtils.isEmpty(mContent.getPhonetic())){
        	mContent.setKey(String.valueOf(mContent.getPhonetic().charAt(0)));
        }
        
        // If the position == the located position by getPositionForSection(int) and then we show the section view
        int sectionPosition = getPositionForSection(section);
        // Stores the first row of the section and this row's offset within it; for rows
        // "A","A","B", row 1 gets section 0 and index 1.
        mContent.setSection(sectionPosition);
        mContent.setIndex(position - sectionPosition);
        // Set the section name
        if (position == sectionPosition) {
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setText(String.valueOf(mContent.getPhonetic().charAt(0)));
        } else {
            holder.index.setVisibility(View.GONE);
        }
        
        // The divider is hidden after the last row and before any row that starts a new section;
        // for "A","A","B", rows 1 and 2 hide it and row 0 shows it.
        if(position == mContactsList.size()-1){
        	holder.divider.setVisibility(View.GONE);
        }else{
        	 int nextSection = getSectionForPosition(position + 1);
             int nextSectionPosition = getPositionForSection(nextSection);
             if((position + 1) == nextSectionPosition){
             	holder.divider.setVisibility(View.GONE);
             }else{
             	 holder.divider.setVisibility(View.VISIBLE);
             }
           
        }
        
       
        return convertView;
    }
    
    /**
     * Heights pass through dipToPix, while text sizes go to setTextSize, which reads them in sp.
     */
    private void initStyles(ViewHolder holder){
    	holder.index.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                 UZUtility.dipToPix(mItemStyle.getSectionTitleHeight())
         ));
        
         holder.index.setBackgroundColor(mItemStyle.
                 getSectionTitleBgColor());
         holder.index.setTextColor(mItemStyle.
                 getSectionTitleTxtColor());
         holder.index.setTextSize(mItemStyle.
                 getSectionTitleTxtSize());
         
         holder.itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                 UZUtility.dipToPix(mItemStyle.
                         getItemHeight())
         ));
         holder.name.setTextColor(mItemStyle.
                 getItemTxtColor());
         holder.name.setTextSize(mItemStyle.
                 getItemTxtSize());

        // Each view gets its own drawable from a separate call, because a drawable instance keeps
        // its own pressed state.
        holder.itemLayout.setBackgroundDrawable(createStateDrawable());
        holder.container.setBackgroundDrawable(createStateDrawable());
         
    }

    private StateListDrawable createStateDrawable() {  

        GradientDrawable mGPNormalGD = new GradientDrawable();  
        mGPNormalGD.setColor(mItemStyle.
                getItemBgColor());  

        GradientDrawable mGPPressedGD = new GradientDrawable();  
        mGPPressedGD.setColor(mItemStyle.
                getItemActiveBgColor());  

        StateListDrawable sd = new StateListDrawable();  
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the pressed entry must be added first.
        sd.addState(new int[] { android.R.attr.state_pressed }, // pressed  
                mGPPressedGD);  
        sd.addState(new int[] {}, // default  
                mGPNormalGD); 

        return sd;  
    }  
    
    /**
     * Builds a solid oval in the given color, with its shape sized to 60 dp on each side.
     */
    private Drawable iconBackground(int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setBounds(0, 0, 5, 5);

        Shape shape = new OvalShape();
        shape.resize(UZUtility.dipToPix(60), UZUtility.dipToPix(60));
        drawable.getPaint().setColor(color);
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * Picks one of eight colors by the last character's code modulo 8; a name ending in 'a' (97)
     * gives 97 % 8 = 1, which is "#4169E1". The name must not be empty.
     */
    private int getIconColor(String nameOrigin) {

        String[] iconColor = new String[]{"#EE82EE", "#4169E1", "#40E0D0", "#32CD32", "#FFD700",
                "#FFA500", "#D2691E", "#FF4500"};
        if(null==nameOrigin){
            return UZUtility.parseCssColor(iconColor[0]);
        }else{
            int index = nameOrigin.charAt(nameOrigin.length()-1) % iconColor.length;
            return UZUtility.parseCssColor(iconColor[index]);
        }

    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < mContactsList.size(); i++) {
            if(!TextUtils.isEmpty(mContactsList.get(i).getPhonetic())){
                if (mContactsList.get(i).getPhonetic().charAt(0) == sectionIndex) {
                    return i;
                }
            }

        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (null != mContactsList && mContactsList.size() > 0) {
        	String phonetic = mContactsList.get(position).getPhonetic();
        	if(TextUtils.isEmpty(phonetic)){
        		return -1;
        	}else{
        		return phonetic.charAt(0);
        	}
            
        }else{
            return -1;
        }
    }

    /**
     * Child views of one row, kept in the row's tag so they are found only once per inflated view.
     */
    class ViewHolder {
    	View container;
        LinearLayout itemLayout;
        TextView icon, index;
        TextView name;
        TextView position;
        TextView remark;
        TextView customerType;
        ImageView customerTypeImg;
        View divider; 

    }
}
