package com.raltavan.newclient.entity;

/**
 * An outcome posted on the event bus: PAYSUCCESS, PAYFAIL, RECHARGEPAYSUCCESS or COMMENTSUCCESS.
 */
public class EventBusEntity {

	private String status;

	public EventBusEntity(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
