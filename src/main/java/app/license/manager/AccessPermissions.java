package app.license.manager;

import app.activity.model.Account;
import app.activity.model.ActivityRecord;
import app.activity.model.Course;
import app.activity.model.Lesson;

import java.util.HashSet;
import java.util.Set;

/**
 * What the licence allows: the names of the enabled features of the licence's addon levels
 * (licence, then its addons, their level, then the level's features, as the login answer carries
 * them). Each question below asks whether the feature of the same name is granted; a user without
 * a licence is granted nothing.
 */
public class AccessPermissions {
    private final ActivityRecord user;
    private final Set<String> features = new HashSet<>();

    public AccessPermissions(ActivityRecord user) {
        this.user = user;
        if (user == null || user.getRecurrence() == null)
            return;
        for (Course course : user.getRecurrence().getCourses()) {
            Account level = course.getAccount();
            if (level == null)
                continue;
            for (Lesson feature : level.getLessons()) {
                if (feature.isCompleted())
                    features.add(feature.getContent());
            }
        }
    }

    public ActivityRecord getUser() {
        return user;
    }

    private boolean granted(String feature) {
        return features.contains(feature);
    }

    public boolean canCharge() {
        return granted("canCharge");
    }

    public boolean canCheckIn() {
        return granted("canCheckIn");
    }

    public boolean canCheckInAndOut() {
        return granted("canCheckInAndOut");
    }

    public boolean canCheckInExtended() {
        return granted("canCheckInExtended");
    }

    public boolean canCheckOut() {
        return granted("canCheckOut");
    }

    public boolean canCheckOutExtended() {
        return granted("canCheckOutExtended");
    }

    public boolean canCreateCategory() {
        return granted("canCreateCategory");
    }

    public boolean canMeetingByContact() {
        return granted("canMeetingByContact");
    }

    public boolean canMeetingByGroup() {
        return granted("canMeetingByGroup");
    }

    public boolean canMeetingByPlace() {
        return granted("canMeetingByPlace");
    }

    public boolean canViewCategory() {
        return granted("canViewCategory");
    }

    public boolean getOrderId() {
        return granted("getOrderId");
    }

    public boolean hasAdminAccess() {
        return granted("hasAdminAccess");
    }

    public boolean hasAuditorRole() {
        return granted("hasAuditorRole");
    }

    public boolean hasConnectivityFirst() {
        return granted("hasConnectivityFirst");
    }

    public boolean hasConnectivitySecond() {
        return granted("hasConnectivitySecond");
    }

    public boolean hasDocumentsAccess() {
        return granted("hasDocumentsAccess");
    }

    public boolean hasCarInsuranceAccess() {
        return granted("hasCarInsuranceAccess");
    }

    public boolean hasComputerEquipmentAccess() {
        return granted("hasComputerEquipmentAccess");
    }

    public boolean hasCreditCardAccess() {
        return granted("hasCreditCardAccess");
    }

    public boolean hasCurpAccess() {
        return granted("hasCurpAccess");
    }

    public boolean hasDriverLicenseAccess() {
        return granted("hasDriverLicenseAccess");
    }

    public boolean hasHealthInsuranceAccess() {
        return granted("hasHealthInsuranceAccess");
    }

    public boolean hasIneAccess() {
        return granted("hasIneAccess");
    }

    public boolean hasOtherDocumentsAccess() {
        return granted("hasOtherDocumentsAccess");
    }

    public boolean hasPassportAccess() {
        return granted("hasPassportAccess");
    }

    public boolean hasPolicyAccess() {
        return granted("hasPolicyAccess");
    }

    public boolean hasPrescriptionAccess() {
        return granted("hasPrescriptionAccess");
    }

    public boolean hasServicePaymentAccess() {
        return granted("hasServicePaymentAccess");
    }

    public boolean hasVehicleAccess() {
        return granted("hasVehicleAccess");
    }

    public boolean hasVisaAccess() {
        return granted("hasVisaAccess");
    }

    public boolean hasDriveService() {
        return granted("hasDriveService");
    }

    public boolean hasExternalRole() {
        return granted("hasExternalRole");
    }

    public boolean hasFullAccess() {
        return granted("hasFullAccess");
    }

    public boolean hasGradesFirst() {
        return granted("hasGradesFirst");
    }

    public boolean hasGradesSecond() {
        return granted("hasGradesSecond");
    }

    public boolean hasGuestRole() {
        return granted("hasGuestRole");
    }

    public boolean hasPermissions() {
        return granted("hasPermissions");
    }

    public boolean hasReadOnlyRole() {
        return granted("hasReadOnlyRole");
    }

    public boolean hasReservationAccess() {
        return granted("hasReservationAccess");
    }

    public boolean hasReportAccess() {
        return granted("hasReportAccess");
    }

    public boolean hasSupervisorAccess() {
        return granted("hasSupervisorAccess");
    }

    public boolean hasViewerRole() {
        return granted("hasViewerRole");
    }

    public boolean hasVisitAccess() {
        return granted("hasVisitAccess");
    }

    public boolean hidesSelectionLimits() {
        return granted("hidesSelectionLimits");
    }

    public boolean isAccessAllowed() {
        return granted("isAccessAllowed");
    }

    public boolean isAdmin() {
        return granted("isAdmin");
    }

    public boolean isAdministrator() {
        return granted("isAdministrator");
    }

    public boolean isAlarmAllowed() {
        return granted("isAlarmAllowed");
    }

    public boolean isAllowed() {
        return granted("isAllowed");
    }

    public boolean isAskGuestName() {
        return granted("isAskGuestName");
    }

    public boolean isAssistenceAllowed() {
        return granted("isAssistenceAllowed");
    }

    public boolean isAuditorRole() {
        return granted("isAuditorRole");
    }

    public boolean isBadgeDisabled() {
        return granted("isBadgeDisabled");
    }

    public boolean isCashier() {
        return granted("isCashier");
    }

    public boolean isCashierMode() {
        return granted("isCashierMode");
    }

    public boolean isChatMode() {
        return granted("isChatMode");
    }

    public boolean isCustodian() {
        return granted("isCustodian");
    }

    public boolean isDriver() {
        return granted("isDriver");
    }

    public boolean isFullDishNameAllowed() {
        return granted("isFullDishNameAllowed");
    }

    public boolean isGuard() {
        return granted("isGuard");
    }

    public boolean isGuestProfile() {
        return granted("isGuestProfile");
    }

    public boolean isGuestRole() {
        return granted("isGuestRole");
    }

    public boolean isIncidentsAllowed() {
        return granted("isIncidentsAllowed");
    }

    public boolean isLandLayout() {
        return granted("isLandLayout");
    }

    public boolean isLandscape() {
        return granted("isLandscape");
    }

    public boolean isLandscapeLocked() {
        return granted("isLandscapeLocked");
    }

    public boolean isLandscapeMode() {
        return granted("isLandscapeMode");
    }

    public boolean isLargeLayout() {
        return granted("isLargeLayout");
    }

    public boolean isLimitedProfile() {
        return granted("isLimitedProfile");
    }

    public boolean isMenuEnabled() {
        return granted("isMenuEnabled");
    }

    public boolean isMessagingEnabled() {
        return granted("isMessagingEnabled");
    }

    public boolean isNewsEnabled() {
        return granted("isNewsEnabled");
    }

    public boolean isNotesAllowed() {
        return granted("isNotesAllowed");
    }

    public boolean isObserverRole() {
        return granted("isObserverRole");
    }

    public boolean isOperator() {
        return granted("isOperator");
    }

    public boolean isOperatorMode() {
        return granted("isOperatorMode");
    }

    public boolean isOrderKiosk() {
        return granted("isOrderKiosk");
    }

    public boolean isOwner() {
        return granted("isOwner");
    }

    public boolean isPhotosAllowed() {
        return granted("isPhotosAllowed");
    }

    public boolean isPickUpAllowed() {
        return granted("isPickUpAllowed");
    }

    public boolean isQrAllowed() {
        return granted("isQrAllowed");
    }

    public boolean isReadOnlyProfile() {
        return granted("isReadOnlyProfile");
    }

    public boolean isReaderRole() {
        return granted("isReaderRole");
    }

    public boolean isReceptionist() {
        return granted("isReceptionist");
    }

    public boolean isRemoteEnabled() {
        return granted("isRemoteEnabled");
    }

    public boolean isRemotePayment() {
        return granted("isRemotePayment");
    }

    public boolean isResident() {
        return granted("isResident");
    }

    public boolean isRevisionDisabled() {
        return granted("isRevisionDisabled");
    }

    public boolean isRevisionHidden() {
        return granted("isRevisionHidden");
    }

    public boolean isAlertsEnabled() {
        return granted("isAlertsEnabled");
    }

    public boolean isDelivery() {
        return granted("isDelivery");
    }

    public boolean isMenuHome() {
        return granted("isMenuHome");
    }

    public boolean isMenuWaiter() {
        return granted("isMenuWaiter");
    }

    public boolean isPrintEnabled() {
        return granted("isPrintEnabled");
    }

    public boolean isRestaurant() {
        return granted("isRestaurant");
    }

    public boolean isRestrictedProfile() {
        return granted("isRestrictedProfile");
    }

    public boolean isRunner() {
        return granted("isRunner");
    }

    public boolean isSecurityEnabled() {
        return granted("isSecurityEnabled");
    }

    public boolean isSharingAllowed() {
        return granted("isSharingAllowed");
    }

    public boolean isShowCompleted() {
        return granted("isShowCompleted");
    }

    public boolean isSupervisor() {
        return granted("isSupervisor");
    }

    public boolean isTasksAllowed() {
        return granted("isTasksAllowed");
    }

    public boolean isTravelAllowed() {
        return granted("isTravelAllowed");
    }

    public boolean isValetParking() {
        return granted("isValetParking");
    }

    public boolean isVehicleSelectionEnabled() {
        return granted("isVehicleSelectionEnabled");
    }

    public boolean isViewerRole() {
        return granted("isViewerRole");
    }

    public boolean isVisitorProfile() {
        return granted("isVisitorProfile");
    }

    public boolean isWaiter() {
        return granted("isWaiter");
    }

    public boolean supportsLandscape() {
        return granted("supportsLandscape");
    }
}
