package dataaccess;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dao.BaseDao;

/**
 * Saves a downloaded list into its table. Each item is mapped to the table's entity field by
 * field, by name, so any DTO with the entity's fields (id, name, ...) maps; an item whose id is
 * already stored replaces that row.
 */
public class BaseDA<E> {

    private static final Gson gson = new Gson();

    private final BaseDao<E> dao;
    private final Class<E> entityClass;

    protected BaseDA(BaseDao<E> dao, Class<E> entityClass) {
        this.dao = dao;
        this.entityClass = entityClass;
    }

    public void save(List<?> items) {
        dao.insertAll(toEntities(items, entityClass));
    }

    static <E> List<E> toEntities(List<?> items, Class<E> entityClass) {
        List<E> rows = new ArrayList<>();
        for (Object item : items) {
            rows.add(gson.fromJson(gson.toJsonTree(item), entityClass));
        }
        return rows;
    }
}
