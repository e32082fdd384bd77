package sk.selsavo.financer.parameters;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Period;

/**
 * A value valid from a given period on. Subclasses that are loaded from storage may set validFrom
 * again once their stored properties are known.
 */
public class Parameter extends Document {

    private ParameterType type;
    protected Period validFrom;

    public Parameter(ParameterType type, Period validFrom) {
        super();
        this.type = type;
        this.validFrom = validFrom;
    }

    public ParameterType getType() {
        return type;
    }

    public Period getValidFrom() {
        return validFrom;
    }

    /**
     * Orders by validFrom, older first.
     */
    public int compareTo(Parameter parameter) {
        return validFrom.compareTo(parameter.getValidFrom());
    }

    /**
     * For example "2020 / 01"; subclasses describe their values instead.
     */
    public String getText() {
        return validFrom.getText();
    }
}
