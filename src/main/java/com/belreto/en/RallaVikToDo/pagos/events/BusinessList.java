/*
 * Pairs a list of CalculatorBusiness objects with a loaded flag; they start as null and false.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;

import java.util.List;

public class BusinessList {

    public List<CalculatorBusiness> businesses;

    public boolean loaded;
}
