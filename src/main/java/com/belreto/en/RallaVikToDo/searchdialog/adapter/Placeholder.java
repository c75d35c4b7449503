/*
 * Empty package-private class with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.searchdialog.adapter;

class Placeholder
{
}
