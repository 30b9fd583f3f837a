/*
 * Text view that applies one of three app typefaces (italic, regular, medium), chosen from the
 * font_style XML attribute when inflated or later through setfontTypeface. Each constructor hands
 * off to parseAttributes, which resolves a style code and passes it to the static getfont. getfont
 * loads each typeface through AppConst on its first request and caches it in static fields of the
 * nested font class, shared by every instance.
 */
package com.ixvonor.spreeconnectproviders.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixvonor.spreeconnectproviders.R;
import com.ixvonor.spreeconnectproviders.helper.AppConst;

public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
        // In the layout editor preview the typeface setup is skipped, so the preview shows the
        // framework's default font.
        if (isInEditMode()) return;
        parseAttributes(context,null);
    }
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        parseAttributes(context,attrs);
    }
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        parseAttributes(context,attrs);
    }
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Regular is the default both when no attributes are given and when the XML leaves out
        // font_style; for example, font_style=3 gives medium.
        int font_style = font.regular;
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
            font_style = a.getInt(R.styleable.MyTextView_font_style, font.regular);
            // The TypedArray is recycled right after the one read, since it is a pooled resource.
            a.recycle();
        }
        setTypeface(getfont(font_style));
    }
    /**
     * The integer codes double as the switch cases in getfont, and the private Typeface fields are
     * lazily filled caches that last as long as the process.
     */
    public static class font{
        private static Typeface fontItalic;
        public static final int italic = 1;
        private static Typeface fontRegular;
        public static final int regular = 2;
        private static Typeface fontMedium;
        public static final int medium = 3;
    }
    public void setfontTypeface(int style){
        setTypeface(getfont(style));
    }
    private Typeface getfont(int style){
        return getfont(getContext(), style);
    }
    public static Typeface getfont(Context context, int style){
        switch(style){
            case font.italic:
                if(font.fontItalic == null) font.fontItalic = AppConst.font_italic(context);
                return font.fontItalic;
            case font.regular:
                if(font.fontRegular == null) font.fontRegular = AppConst.font_regular(context);
                return font.fontRegular;
            case font.medium:
                if(font.fontMedium == null) font.fontMedium = AppConst.font_medium(context);
                return font.fontMedium;
            // Unknown codes return whatever the regular slot holds at that moment, without loading
            // it.
            default:
                return font.fontRegular;
        }
    }
}
