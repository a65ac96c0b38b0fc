package org.ixrato.data.cloud;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;

/**
 * The backends' content repository factories, in the order they are asked whether they support a
 * cloud.
 */
@Singleton
public class CloudContentRepositoryFactories implements Iterable<CloudContentRepositoryFactory> {

	private final List<CloudContentRepositoryFactory> factories;

	public CloudContentRepositoryFactories(CloudContentRepositoryFactory... factories) {
		this.factories = Arrays.asList(factories);
	}

	@Override
	public Iterator<CloudContentRepositoryFactory> iterator() {
		return factories.iterator();
	}
}
