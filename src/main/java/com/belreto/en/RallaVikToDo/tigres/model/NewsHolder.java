/*
 * Wraps one News instance given at construction; no setter can replace it afterwards.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

public class NewsHolder {

    News news;

    public NewsHolder(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }
}
