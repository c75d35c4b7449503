/*
 * Package-private class that declares no fields or methods.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

class EmptyPlaceholder {
}
