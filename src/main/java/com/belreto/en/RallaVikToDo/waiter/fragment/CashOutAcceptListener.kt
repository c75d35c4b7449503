package com.belreto.en.RallaVikToDo.waiter.fragment

import android.view.View

/**
 * The accept-button listener of CashOutFragment; the PIN and movement callbacks reach the
 * fragment through it.
 */
abstract class CashOutAcceptListener(val fragment: CashOutFragment) : View.OnClickListener
