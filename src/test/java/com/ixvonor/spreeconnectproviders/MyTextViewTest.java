/*
 * Inflates a new-lead row layout and checks that its MyTextView fields carry the typefaces that
 * their layout attributes ask for.
 */
package com.ixvonor.spreeconnectproviders;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvonor.spreeconnectproviders.ui.MyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/** Job 12: a layout's MyTextView takes the font its first styleable attribute names. */
@RunWith(RobolectricTestRunner.class)
public class MyTextViewTest {

    @Test
    public void layoutFontStyleChoosesTheFont() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.new_lead_list_item, null);
        MyTextView medium = row.findViewById(R.id.txtMyBookServiceName);
        MyTextView regular = row.findViewById(R.id.txtMyBookingServiceDateTime);
        MyTextView italic = row.findViewById(R.id.txtMyBookingServiceOrderId);

        // assertSame requires the field to hold the very instance getfont returns, not an equal
        // copy; the regular field must use a different typeface with normal style, and the
        // order-id field an italic one.
        assertSame(MyTextView.getfont(medium.getContext(), MyTextView.font.medium), medium.getTypeface());
        assertNotSame(regular.getTypeface(), medium.getTypeface());
        assertEquals(Typeface.NORMAL, regular.getTypeface().getStyle());
        assertEquals(Typeface.ITALIC, italic.getTypeface().getStyle());
    }
}
