package sk.selsavo.framework.basics;

import sk.selsavo.framework.ApplicationUniverozum;

/**
 * A text in English and Slovak; getValue gives the one of the application's language.
 */
public class Expression {

    private String english;
    private String slovak;

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setSlovak(String slovak) {
        this.slovak = slovak;
    }

    public String getValue() {
        return "sk".equals(ApplicationUniverozum.LANGUAGE) ? slovak : english;
    }
}
