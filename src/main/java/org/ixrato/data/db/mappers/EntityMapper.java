package org.ixrato.data.db.mappers;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between a database entity E and the domain object D it stores.
 */
public abstract class EntityMapper<E, D> {

	public abstract D fromEntity(E entity);

	public abstract E toEntity(D domainObject);

	public List<D> fromEntities(List<E> entities) {
		List<D> result = new ArrayList<>();
		for (E entity : entities) {
			result.add(fromEntity(entity));
		}
		return result;
	}
}
