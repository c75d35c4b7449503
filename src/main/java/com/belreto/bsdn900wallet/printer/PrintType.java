/*
 * Eight placements of text on a printed line, taken by RedPrinterV2's PrintType overloads.
 */
package com.belreto.bsdn900wallet.printer;

enum PrintType {
    Left, Centering, VerticalCentering, VerticalHorizontalCentering,
    TopCentering, LeftTop, RightTop, Right
}
