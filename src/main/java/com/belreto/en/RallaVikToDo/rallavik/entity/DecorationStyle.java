package com.belreto.en.RallaVikToDo.rallavik.entity;

public class DecorationStyle {
}
