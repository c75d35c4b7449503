// Stand-in for rjsv FloatingMenu (rjsv.floatingmenu.floatingmenubutton.MovementStyle; JitPack only): whether
// the menu button stays put or can be dragged.
package rjsv.floatingmenu.floatingmenubutton;

public enum MovementStyle {
    ANCHORED, FREE
}
