/*
 * Gson type token for parsing JSON into one LicenseCost.
 */
package com.rallavik.license.data

import app.license.LicenseCost
import com.google.gson.reflect.TypeToken

class CostListType : TypeToken<LicenseCost>()
