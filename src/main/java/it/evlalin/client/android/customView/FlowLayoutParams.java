/*
 * Holds per-child spacing and a line-break flag, filled either from explicit width and height or
 * from XML attributes read through the FlowLayout_LayoutParams styleable.
 */
package it.evlalin.client.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import it.evlalin.client.android.StyleableAttrs;

public class FlowLayoutParams extends ViewGroup.LayoutParams
{
    public boolean newLine;
    public int horizontalSpacing;
    public int verticalSpacing;
    /**
     * Neither constructor sets these two, so they start at 0 until other code in the package
     * assigns them.
     */
    int spacingLeft;
    int spacingTop;

    
    /**
     * Here both spacings stay 0 rather than -1, and newLine stays false.
     */
    public FlowLayoutParams( final int width, final int height)
    {
        super(width, height);
    }
    
    public FlowLayoutParams(final Context context, final AttributeSet attributeSet)
    {
        super(context, attributeSet);
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.FlowLayout_LayoutParams);
        try
        {
            // -1 means the attribute was not set.
            this.horizontalSpacing = typedArray.getDimensionPixelSize(StyleableAttrs.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
            this.verticalSpacing = typedArray.getDimensionPixelSize(StyleableAttrs.FlowLayout_LayoutParams_layout_verticalSpacing, -1);
            this.newLine = typedArray.getBoolean(StyleableAttrs.FlowLayout_LayoutParams_layout_breakLine, false);
        }
        finally
        {
            // Recycling in finally returns the TypedArray to the framework even if reading an
            // attribute throws.
            typedArray.recycle();
        }
    }
}
