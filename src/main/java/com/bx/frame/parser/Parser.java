package com.bx.frame.parser;

/**
 * Turns a reply body into its reply entity.
 */
public class Parser {

    private static final Parser SINGLETON = new Parser();

    public static Parser getSingleton() {
        return SINGLETON;
    }

    /**
     * A new entity of the class, filled by its own parserJson; a body that does not parse leaves
     * the entity's defaults.
     */
    public <T extends ServiceBaseEntity> T getParserServiceEntity(Class<T> cls, String json) {
        try {
            T entity = cls.newInstance();
            entity.parserJson(json);
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }
}
