/*
 * Marks a node as a folder; it adds no members to CloudNode.
 */
package org.ixrato.domain;

public interface CloudFolder extends CloudNode {
}
