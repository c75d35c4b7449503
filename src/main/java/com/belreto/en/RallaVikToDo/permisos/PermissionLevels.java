/*
 * Mutable bean holding a name and four integer permission levels, each read and written through a
 * plain getter and setter with no validation. The fields are package-private, so classes in this
 * package can also access them directly. An unset level reads as 0 and an unset name as null.
 */
package com.belreto.en.RallaVikToDo.permisos;

public class PermissionLevels {
    int firstLevel;
    int secondLevel;
    int thirdLevel;
    int fourthLevel;
    String name;

    public int getFirstLevel(){
         return firstLevel;
    }

    public int getFourthLevel(){
        return fourthLevel;
    }

    public void setSecondLevel(int secondLevel){
        this.secondLevel=secondLevel;
    }

    public int getSecondLevel(){
        return secondLevel;
    }

    public int getThirdLevel(){
        return thirdLevel;
    }

    public void  setFirstLevel(int firstLevel){
        this.firstLevel=firstLevel;
    }

    public void  setFourthLevel(int fourthLevel){
        this.fourthLevel=fourthLevel;
    }

    public void  setThirdLevel(int thirdLevel){
        this.thirdLevel=thirdLevel;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name=name;
    }

}
