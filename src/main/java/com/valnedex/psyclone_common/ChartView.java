package com.valnedex.psyclone_common;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the chart at a fixed size taken from PS, not from the space the parent offers.
 */
public final class ChartView extends View {

	// Reference the canvas on which the chart is drawn.

	static Canvas canvas;

	/**
	 * Initialises a new chart view object.
	 */

	public ChartView (Context context) {

		super(context);

		setMinimumWidth(PS.canvasWidth);
		// The minimum height leaves out the top and bottom margins.
		setMinimumHeight(PS.canvasHeight -
		PS.toolbarHeight - PS.topMargin);
	}

	/**
	 * Draws the chart, the process lines and the selected point with its labels within the canvas.
	 */

	@Override
	protected final void onDraw (Canvas child) {

		// Ensure the chart view is repeatedly updated.

		invalidate();

		// Keeps the latest canvas in a static field so other code can reach it after this call.
		ChartView.canvas = child;

		// Order matters: the chart first, then process lines, then the point and labels, so later
		// items draw on top.
		PS.drawChart(canvas);
		PS.drawProcessLines(canvas);
		PS.drawPointMarker(PS.selectedPoint, canvas);
		PS.drawPointLabel(PS.selectedPoint, canvas);
		PS.drawPointLegend(canvas);
	}

	/**
	 * Notifies the framework of the suggested size of the chart view.
	 */

	@Override
	protected final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {

		final int v_width, v_height;

		v_width = getSuggestedMinimumWidth();
		v_height = getSuggestedMinimumHeight();

		// Ignores the measure specs and always reports the minimum size set in the constructor.
		setMeasuredDimension(v_width, v_height);
	}
}
