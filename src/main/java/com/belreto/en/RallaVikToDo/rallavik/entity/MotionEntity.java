package com.belreto.en.RallaVikToDo.rallavik.entity;

public abstract class MotionEntity {
}
