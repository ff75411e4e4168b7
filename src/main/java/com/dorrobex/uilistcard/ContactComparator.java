/*
 * Orders contacts by the first character of their phonetic, treating "#" as code 123, just past
 * 'z' (122), so "#" entries sort after letters; for example "#" against "b" gives 123 - 98 = 25,
 * which is positive.
 */
package com.dorrobex.uilistcard;

import java.util.Comparator;

public class ContactComparator implements Comparator<Contact> {

	@Override
	public int compare(Contact lhs, Contact rhs) {
		if(lhs.getPhonetic().startsWith("#") && !rhs.getPhonetic().startsWith("#")){
			return 123 - rhs.getPhonetic().charAt(0);
		}
		if(!lhs.getPhonetic().startsWith("#") && rhs.getPhonetic().startsWith("#")){
			return lhs.getPhonetic().charAt(0) - 123;
		}
        return lhs.getPhonetic().charAt(0) - rhs.getPhonetic().charAt(0);
	}

}
