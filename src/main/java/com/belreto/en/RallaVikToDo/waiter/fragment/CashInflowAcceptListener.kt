package com.belreto.en.RallaVikToDo.waiter.fragment

import android.view.View

/**
 * The accept-button listener of CashInflowFragment; the PIN and opening callbacks reach the
 * fragment through it.
 */
abstract class CashInflowAcceptListener(val fragment: CashInflowFragment) : View.OnClickListener
