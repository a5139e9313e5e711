/*
 * A content provider for the contacts authority that answers every query with the same two rows of
 * display name and number, whatever URI, projection, selection or order is given. Inserts, updates
 * and deletes change nothing and return null or 0. The two numbers are written with different
 * separators, spaces in one and dashes in the other.
 */
package com.melbevel.zonenew.mobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** The phone's contacts for the tests: a contacts provider holding two numbers. */
public class PhoneContacts extends ContentProvider {

    static void register() {
        // Robolectric creates the provider and attaches it to the contacts authority, so queries
        // on that authority through the application's ContentResolver reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only these two columns exist, so asking the cursor for any other column gives an index
        // of -1.
        MatrixCursor cursor = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
        cursor.addRow(new Object[] {"Ravi Patel", "+91 98000 00003"});
        cursor.addRow(new Object[] {"Asha Desai", "+91-99250-11122"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
