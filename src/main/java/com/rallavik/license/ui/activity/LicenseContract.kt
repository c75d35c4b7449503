/*
 * Declares what a LicHomeView presenter may ask of the license screen. It can show progress,
 * switch pages, refresh the license, detail, item and checkout views with batch counts and costs,
 * and save details. It can also read organization, module, device and token values, and open edit
 * and payment dialogs.
 */
package com.rallavik.license.ui.activity

import app.license.LicenseLevel
import com.rallavik.license.ui.model.swaggerModels.LicenseDetails
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.ui.model.swaggerModels.Organization2

interface LicenseContract {
    interface View : BaseView<LicHomeView> {

        fun showProgressBar()
        fun getMobileId() : String
        /**
         * Overloaded by the variant that takes skipLicenseDetail, so implementers must provide
         * both.
         */
        fun onSetViewPager()
        fun refreshSuccessView(details: LicenseDetails)
        fun isOnline(): Boolean
        fun saveSharedPreference(details: LicenseDetails)
        fun setNewPage(page: Int)
        fun onSetViewPager(skipLicenseDetail: Boolean)
        fun refreshLicenseView(licenseLevels: ArrayList<LicenseLevel>, batchCount: Int, totalCost: Float, orders: ArrayList<OrderDetail2>)
        fun refreshDetailView(orders: ArrayList<OrderDetail2>, batchCount: Int, totalCost: Float)
        /**
         * Takes read-only Lists, unlike the other refresh calls, and is the only one that also
         * receives an organization and a separate monthly amount.
         */
        fun refreshCheckoutView(organization: Organization2, licenseLevels: List<LicenseLevel>, orders: List<OrderDetail2>, batch: Int, monthly: Float, total: Float)
        fun refreshItemLicenseView(licenseLevel: LicenseLevel, batchCount: Int, totalCost: Float, orderDetail: OrderDetail2)
        fun getOrganizationId() : Int
        fun getRallavikModuleId() : Int
        fun onShowSelectCardView()
        fun onShowCardEditView()
        fun onFailure()
        fun getWebJsonToken() : String
        fun hideProgressBar()
        fun showToast(message: String)

        /**
         * Add calls take a list of keys and an index into it; remove calls take the OrderDetail2
         * members to drop, for monthly and yearly licenses alike.
         */
        fun addMonthlyLicenseClick(keys: ArrayList<String>, indexAt: Int)
        fun removeMonthlyLicenseClick(monthlyMembers: ArrayList<OrderDetail2>)
        fun addYearlyLicenseClick(keys: ArrayList<String>, indexAt: Int)
        fun removeYearlyLicenseClick(yearlyMembers: ArrayList<OrderDetail2>)

        fun showLicenses(list: ArrayList<LicenseLevel>, batchCount: Int, totalCost: Float, orders: ArrayList<OrderDetail2>)

        /**
         * These edit dialogs take the same keys-and-index pair as the add calls, so a caller can
         * pass the same selection to either.
         */
        fun showEditDurationDialog(keys: ArrayList<String>, indexAt: Int)
        fun showEditAddonLevelDialog(keys: ArrayList<String>, indexAt: Int)
        fun showEditUserTypeDialog(keys: ArrayList<String>, indexAt: Int)
        fun showPaymentDialog()
    }
}
