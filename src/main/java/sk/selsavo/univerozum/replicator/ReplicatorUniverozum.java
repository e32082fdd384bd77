/*
 * Points the inherited replicator at the database named univerozum.
 */
package sk.selsavo.univerozum.replicator;

import sk.selsavo.framework.requester.ReplicatorNew;

public class ReplicatorUniverozum extends ReplicatorNew {

	public ReplicatorUniverozum() {
		super.setDbName("univerozum");
	}
}
