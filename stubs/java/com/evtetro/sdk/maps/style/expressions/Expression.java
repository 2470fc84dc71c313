// Stand-in for the map SDK: a style expression, e.g. ["get", "key"], kept in its array form.
package com.evtetro.sdk.maps.style.expressions;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /** The value of a feature property. */
    public static Expression get(String key) {
        return new Expression("get", new ExpressionLiteral(key));
    }

    public static Expression literal(Object value) {
        return new ExpressionLiteral(value);
    }

    public Object[] toArray() {
        Object[] array = new Object[arguments.length + 1];
        array[0] = operator;
        for (int i = 0; i < arguments.length; i++) {
            Object argument = arguments[i];
            if (argument instanceof ExpressionLiteral) {
                array[i + 1] = ((ExpressionLiteral) argument).toValue();
            } else if (argument instanceof Expression) {
                array[i + 1] = ((Expression) argument).toArray();
            } else {
                array[i + 1] = argument;
            }
        }
        return array;
    }

    public static class ExpressionLiteral extends Expression {
        private final Object literal;

        public ExpressionLiteral(Object literal) {
            super("literal");
            this.literal = literal;
        }

        public Object toValue() {
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }
    }
}
