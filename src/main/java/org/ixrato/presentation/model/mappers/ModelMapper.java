/*
 * Base class for the two-way mappers. Subclasses supply toModel and fromModel for a single object.
 * toModels and fromModels apply them to each element in the collection's iteration order and put
 * the results into new lists sized to the input, so an empty collection gives an empty list.
 */
package org.ixrato.presentation.model.mappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps domain objects (D) to the models the screens show (M) and back.
 */
public abstract class ModelMapper<M, D> {

	public List<M> toModels(Collection<? extends D> domainObjects) {
		List<M> models = new ArrayList<>(domainObjects.size());
		for (D domainObject : domainObjects) {
			models.add(toModel(domainObject));
		}
		return models;
	}

	public List<D> fromModels(Collection<? extends M> models) {
		List<D> domainObjects = new ArrayList<>(models.size());
		for (M model : models) {
			domainObjects.add(fromModel(model));
		}
		return domainObjects;
	}

	public abstract M toModel(D domainObject);

	public abstract D fromModel(M model);
}
