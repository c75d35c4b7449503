package com.belreto.en.RallaVikToDo.application;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Holds no fields, and its one method is static and reads nothing but its argument, so calls need
 * no instance and share no state. A new icon name needs its own branch placed before the final
 * else. Without one, the name resolves to the default drawable with no error, which makes a
 * missing entry easy to overlook.
 */
public class ToDoCategoryIconMapper {
    public static int getIconResource(String iconName) {
        if (iconName.equals("ToDoCategoryEventIcon")) return R.drawable.icos_eventos_white;
        else if (iconName.equals("ToDoCategoryEventIcon_Blue")) return R.drawable.icos_eventos_blue;
        else if (iconName.equals("ToDoCategoryTaskIcon")) return R.drawable.icos_tareas_white;
        else if (iconName.equals("ToDoCategoryTaskIcon_Blue")) return R.drawable.icos_tareas_blue;
        else if (iconName.equals("ToDoCategoryTravelIcon")) return R.drawable.icos_viajes_white;
        else if (iconName.equals("ToDoCategoryTravelIcon_Blue")) return R.drawable.icos_viajes_blue;
        else if (iconName.equals("ToDoCategoryNoteIcon")) return R.drawable.icos_notas_white;
        else if (iconName.equals("ToDoCategoryNoteIcon_Blue")) return R.drawable.icos_notas_blue;
        else if (iconName.equals("ToDoCategoryAlarmIcon")) return R.drawable.icos_alarmas_white;
        else if (iconName.equals("ToDoCategoryAlarmIcon_Blue")) return R.drawable.icos_alarmas_blue;
        else if (iconName.equals("ToDoCategoryMeetingIcon")) return R.drawable.icos_juntas_white;
        else if (iconName.equals("ToDoCategoryMeetingIcon_Blue")) return R.drawable.icos_juntas_blue;
        else if (iconName.equals("ToDoCategorySchoolIcon")) return R.drawable.icos__escuelas;
        else if (iconName.equals("ToDoCategorySchoolIcon_Blue")) return R.drawable.icos__escuelas_blue;
        else if (iconName.equals("ToDoCategoryDeparmentOfMotorVehiclesIcon")) return R.drawable.icos__transito;
        else if (iconName.equals("ToDoCategoryDeparmentOfMotorVehiclesIcon_Blue")) return R.drawable.icos__transito_blue;
        else if (iconName.equals("ToDoCategoryOTIcon")) return R.drawable.icos_ruta;
        else if (iconName.equals("ToDoCategoryOTIcon_Blue")) return R.drawable.icos_ruta_blue;
        else if (iconName.equals("ToDoCategoryWaterService")) return R.drawable.icos__water;
        else if (iconName.equals("ToDoCategoryWaterService_Blue")) return R.drawable.icos__water_blue;
        else if (iconName.equals("ToDoCategoryElectricityService")) return R.drawable.icos_light;
        else if (iconName.equals("ToDoCategoryElectricityService_Blue")) return R.drawable.icos_light_blue;
        else if (iconName.equals("ToDoCategoryPhoneService")) return R.drawable.icos__phone;
        else if (iconName.equals("ToDoCategoryPhoneService_Blue")) return R.drawable.icos__phone_blue;
        else if (iconName.equals("ToDoCategoryMunicipalTaxes")) return R.drawable.calendar_range;
        else if (iconName.equals("ToDoCategoryMedicalServices")) return R.drawable.icos__medical;
        else if (iconName.equals("ToDoCategoryMedicalServices_Blue")) return R.drawable.icos__medical_blue;
        else if (iconName.equals("ToDoCategoryBeautySalon")) return R.drawable.icos__spa;
        else if (iconName.equals("ToDoCategoryBeautySalon_Blue")) return R.drawable.icos__spa_blue;
        else if (iconName.equals("ToDoCategoryAmusementPark")) return R.drawable.icos__fun;
        else if (iconName.equals("ToDoCategoryAmusementPark_Blue")) return R.drawable.icos__fun_blue;
        else if (iconName.equals("ToDoCategoryDoorDeliveryService")) return R.drawable.icos_delivery;
        else if (iconName.equals("ToDoCategoryDoorDeliveryService_Blue")) return R.drawable.icos_delivery_blue;
        else if (iconName.equals("ToDoCategoryHumanResourcesIcon")) return R.drawable.icos__todocategoryhumanresourcesicon;
        else if (iconName.equals("ToDoCategoryHumanResourcesIcon_Blue")) return R.drawable.icos__todocategoryhumanresourcesicon_blue;
        else if (iconName.equals("ToDoCategoryIncidencesIcon")) return R.drawable.icos_todocategoryincidencesicon;
        else if (iconName.equals("ToDoCategoryIncidencesIcon_Blue")) return R.drawable.icos_todocategoryincidencesicon_blue;
        else if (iconName.equals("ToDoCategoryPromoterIcon")) return R.drawable.icos__todocategorypromotericon;
        else if (iconName.equals("ToDoCategoryPromoterIcon_Blue")) return R.drawable.icos__todocategorypromotericon_blue;
        else if (iconName.equals("ToDoCategoryRetailerIcon")) return R.drawable.icos__todocategoryretailericon;
        else if (iconName.equals("ToDoCategoryRetailerIcon_Blue")) return R.drawable.icos__todocategoryretailericon_blue;
        else if (iconName.equals("ToDoCategoryInformationTechnologiesIcon")) return R.drawable.icos__todocategoryinformationtechnologiesicon;
        else if (iconName.equals("ToDoCategoryInformationTechnologiesIcon_Blue")) return R.drawable.icos__todocategoryinformationtechnologiesicon_blue;
        else if (iconName.equals("ToDoCategoryVisitsIcon")) return R.drawable.icos_visitas_white;
        else if (iconName.equals("ToDoCategoryVisitsIcon_Blue")) return R.drawable.icos_visitas_blue;
        else if (iconName.equals("ToDoCategoryMultiformsIcon")) return R.drawable.icos__personal_white;
        else if (iconName.equals("ToDoCategoryMultiformsIcon_Blue")) return R.drawable.icos__personal;
        else if (iconName.equals("ToDoCategoryInsuranceIcon")) return R.drawable.icos__custom_aseguradoras;
        else if (iconName.equals("ToDoCategoryInsuranceIcon_Blue")) return R.drawable.icos__custom_aseguradoras_blue;
        else if (iconName.equals("ToDoCategoryRealEstate")) return R.drawable.ic_car31_white;
        else if (iconName.equals("ToDoCategoryRealEstate_Blue")) return R.drawable.ic_car31;
        else if (iconName.equals("ToDoCategorySupportCenter")) return R.drawable.ic_helpersupport_white;
        else if (iconName.equals("ToDoCategorySupportCenter_Blue")) return R.drawable.ic_helpsupport_blue;
        else if (iconName.equals("ToDoCategoryOrdersToGo")) return R.drawable.ic_pagos__person_flat_white;
        else if (iconName.equals("ToDoCategoryOrdersToGo_Blue")) return R.drawable.ic_pagos__person_flat;
        else if (iconName.equals("attachment-type-pdf-icon")) return R.drawable.pdf;
        else if (iconName.equals("attachment-type-img-icon")) return R.drawable.icos_img;
        else if (iconName.equals("attachment-type-mov-icon")) return R.drawable.icos_video;
        else if (iconName.equals("attachment-type-mp3-icon")) return R.drawable.icos_audio;
        else if (iconName.equals("attachment-type-txt-icon")) return R.drawable.icos_txt;
        else if (iconName.equals("attachment-type-url-icon")) return R.drawable.icos_url_icon;
        else if (iconName.equals("attachment-type-multi-form-icon")) return R.drawable.icos_form_icon;
        else if (iconName.equals("plus")) return R.drawable.plus;
        else if (iconName.equals("plus_Blue")) return R.drawable.plus_blue;
        else if (iconName.equals("icos_personal_white")) return R.drawable.icos__personal_white;
        else if (iconName.equals("icos_personal_white_Blue")) return R.drawable.icos__personal;
        else if (iconName.equals("icos_custom")) return R.drawable.record;
        else if (iconName.equals("ToDoCategoryPeopleVisitIcon")) return R.drawable.ic_visitacasa;
        else if (iconName.equals("ToDoCategoryPeopleVisitIcon_Blue")) return R.drawable.ic_visitacasa_blue;
        else if (iconName.equals("ToDoCategoryWorkVisitIcon")) return R.drawable.ic_visitaoficina;
        else if (iconName.equals("ToDoCategoryWorkVisitIcon_Blue")) return R.drawable.ic_visitaoficina_blue;
        else if (iconName.equals("ToDoCategoryPickUpIcon")) return R.drawable.ic_visitapickup_flat;
        else if (iconName.equals("ToDoCategoryPickUpIcon_Blue")) return R.drawable.ic_visitapickup_flat_blue;
        else if (iconName.equals("ToDoCategoryTrainRideIcon")) return R.drawable.ic_train_white;
        else if (iconName.equals("ToDoCategoryTrainRideIcon_Blue")) return R.drawable.ic_train_blue;
        else if (iconName.equals("ToDoCategoryBoatTripIcon")) return R.drawable.ic_ferry_white;
        else if (iconName.equals("ToDoCategoryBoatTripIcon_Blue")) return R.drawable.ic_ferry_blue;
        else if (iconName.equals("ToDoCategoryCabRideIcon")) return R.drawable.ic_taxi_white;
        else if (iconName.equals("ToDoCategoryCabRideIcon_Blue")) return R.drawable.ic_taxi_blue;
        else if (iconName.equals("ToDoCategoryPaymentsIcon")) return R.drawable.ic_cash_usd_white;
        else if (iconName.equals("ToDoCategoryPaymentsIcon_Blue")) return R.drawable.ic_cash_usd_blue;
        else if (iconName.equals("ToDoCategoryInteriorDesignIcon")) return R.drawable.ic_muebles_white;
        else if (iconName.equals("ToDoCategoryInteriorDesignIcon_Blue")) return R.drawable.ic_muebles_blue;
        else if (iconName.equals("ToDoCategoryAttendanceIcon")) return R.drawable.ic_attendance;
        else if (iconName.equals("ToDoCategoryAttendanceIcon_Blue")) return R.drawable.ic_attendance_blue;
        else if (iconName.equals("ToDoCategoryIncidentsIcon")) return R.drawable.ic_incidents_white;
        else if (iconName.equals("ToDoCategoryIncidentsIcon_Blue")) return R.drawable.ic_incidents_blue;
        else if (iconName.equals("ToDoCategoryToursIcon")) return R.drawable.icos_viajes_white;
        else if (iconName.equals("ToDoCategoryToursIcon_Blue")) return R.drawable.icos_viajes_blue;
        else if (iconName.equals("ToDoCategorySchoolRecordReport")) return R.drawable.ic_boletacalificaciones_white;
        else if (iconName.equals("ToDoCategorySchoolRecordReport_Blue")) return R.drawable.ic_boletacalificaciones;
        else if (iconName.equals("ToDoCategorySchoolReport")) return R.drawable.ic_maestro_reporte_white;
        else if (iconName.equals("ToDoCategorySchoolReport_Blue")) return R.drawable.ic_maestro_reporte;
        else if (iconName.equals("ToDoCategoryValetParking")) return R.drawable.ic_ico_valetparking;
        else if (iconName.equals("ToDoCategoryValetParking_Blue")) return R.drawable.ic_ico_valetparkingblue;
        else if (iconName.equals("ToDoCategorySchoolPayment")) return R.drawable.ic_recurrente_escuelas_white;
        else if (iconName.equals("ToDoCategorySchoolPayment_Blue")) return R.drawable.ic_recurrente_escuelas;
        else if (iconName.equals("ToDoCategoryVouchers")) return R.drawable.ic_tarjetaregalo_blue;
        else if (iconName.equals("ToDoCategoryVouchers_Blue")) return R.drawable.ic_tarjetaregalo_blue;
        else if (iconName.equals("ToDoCategoryAlertButton")) return R.drawable.ic_incidents_white;
        else if (iconName.equals("ToDoCategoryAlertButton_Blue")) return R.drawable.ic_incidents_blue;
        else return R.drawable.icos__personal_white;
    }
}
