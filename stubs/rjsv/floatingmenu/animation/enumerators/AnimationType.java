// Stand-in for rjsv FloatingMenu (rjsv.floatingmenu.animation.enumerators.AnimationType; JitPack only): how
// the sub buttons are laid out when the menu opens.
package rjsv.floatingmenu.animation.enumerators;

public enum AnimationType {
    RADIAL
}
