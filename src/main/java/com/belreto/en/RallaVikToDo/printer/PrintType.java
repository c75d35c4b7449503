/*
 * Alignment choices that PrinterHelper.alignmentCode reduces to the script codes c, l and r.
 */
package com.belreto.en.RallaVikToDo.printer;

enum PrintType {
	Left,
	Centering,
	VerticalCentering, //vertical
	VerticalHorizontalCentering,
	TopCentering,
	LeftTop,
	RightTop,
	Right
}
