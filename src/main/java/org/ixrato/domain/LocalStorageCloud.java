/*
 * Immutable local-storage record holding an id and a root URI string. aLocalStorage() hands out a
 * Builder whose setters may be called in any order and return it for chaining. build() copies the
 * current values and leaves null any that were unset.
 */
package org.ixrato.domain;

public class LocalStorageCloud implements Cloud {

	private final Long id;
	private final String rootUri;

	private LocalStorageCloud(Builder builder) {
		this.id = builder.id;
		this.rootUri = builder.rootUri;
	}

	public static Builder aLocalStorage() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		return CloudType.LOCAL;
	}

	public String rootUri() {
		return rootUri;
	}

	public static class Builder {

		private Long id;
		private String rootUri;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withRootUri(String rootUri) {
			this.rootUri = rootUri;
			return this;
		}

		public LocalStorageCloud build() {
			return new LocalStorageCloud(this);
		}
	}
}
