/*
 * Empty package-private class with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.chat;

class ChatHelper {
}
