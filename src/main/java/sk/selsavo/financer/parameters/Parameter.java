package sk.selsavo.financer.parameters;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Period;

/**
 * A value valid from a given period on. Subclasses that are loaded from storage may set validFrom
 * again once their stored properties are known. The type is taken as the callers pass it; nothing
 * reads it back.
 */
public class Parameter extends Document {

    protected Period validFrom;

    public Parameter(ParameterType type, Period validFrom) {
        super();
        this.validFrom = validFrom;
    }

    public Period getValidFrom() {
        return validFrom;
    }
}
