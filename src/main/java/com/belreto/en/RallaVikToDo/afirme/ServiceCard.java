/*
 * Holds the title and the drawable resource id shown on one service card in the grid.
 */
package com.belreto.en.RallaVikToDo.afirme;

public class ServiceCard {
    private String title;
    private  int imageRes;

    public String getTitle() {
        return title;
    }

    public ServiceCard(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * Leaves the title null and the image id 0.
     */
    public ServiceCard() {
    }


}
