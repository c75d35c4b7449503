/*
 * Lookup table from EditCredit.Separator ordinals to the case numbers 1, 2 and 3 for NONE, SPACES
 * and DASHES. The table is filled once, when the class loads.
 */
package com.belreto.en.RallaVikToDo.pagos;

// Maps EditCredit.Separator constants to switch case indices.
class SeparatorSwitchMap
{
    /**
     * The array has one slot per enum constant; any slot left unset stays 0, which matches no
     * case.
     */
    static final int[] $SwitchMap$com$belreto$en$RallaVikToDo$pagos$EditCredit$Separator = new int[EditCredit.Separator.values().length];

    static
    {
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) skips
        // only that entry.
        try
        {
            $SwitchMap$com$belreto$en$RallaVikToDo$pagos$EditCredit$Separator[EditCredit.Separator.NONE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$belreto$en$RallaVikToDo$pagos$EditCredit$Separator[EditCredit.Separator.SPACES.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$belreto$en$RallaVikToDo$pagos$EditCredit$Separator[EditCredit.Separator.DASHES.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
    }
}
