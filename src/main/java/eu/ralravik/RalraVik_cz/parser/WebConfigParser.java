/*
 * Builds a flat list of ConfigEntity objects from a row-based feed. Each startRow appends an empty
 * entity, and simpleParse writes the recognised fields of the row into the most recently appended
 * one. endFeed appends one extra entity whose type is CONFIG_LOAD_FINISHED, so a reader of the
 * list can tell that the load ended. Entities go into whatever list was passed in or set, and the
 * list is not cleared first.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.javalib.net.parser.SimpleParsable;

import java.util.List;

public class WebConfigParser implements SimpleParsable {

	private List<ConfigEntity> dataModel;

	public WebConfigParser(List<ConfigEntity> dataModel) {
		this.dataModel = dataModel;
	}
	
	public List<ConfigEntity> getModel() {
		return dataModel;
	}

	public void setModel(List<ConfigEntity> model) {
		this.dataModel = model;
	}

	@Override
	public void startFeed(Object Ignore) {
		// not needed
	}

	@Override
	public void endFeed(Object Ignore) {
		// The marker is appended after all row entities, so it is the last element once the feed
		// ends.
		dataModel.add(new ConfigEntity() {{
			setType(ConfigEntity.ConfigTypes.CONFIG_LOAD_FINISHED.getType());
		}});
	}

	@Override
	public Object switchContext(String ident, String data, Object Ignore) {
		// not needed
		return null;
	}

	@Override
	public void startRow(Object Ignore) {
		addNewConfigEntity();
	}

	@Override
	public void endRow(Object Ignore) {
		// not needed
	}

	@Override
	public void simpleParse(String ident, String data, Object Ignore) {
		ParsedKeys key = ParsedKeys.getByIdent(ident);
		ConfigEntity entity = getConfigEntity();

		// Unknown idents, null values and values arriving before the first startRow are dropped.
		if(key == null || data == null || entity == null)
			return;

		switch(key) {
			case TYPE:
				entity.setType(data);
				break;
			case DATA:
				entity.setData(data);
				break;
			case VERSION_MAX:
				entity.setVersionMax(data);
				break;
			case VERSION_MIN:
				entity.setVersionMin(data);
				break;
			case PACKAGE:
				entity.setPackage(data);
				break;
		}
		
	}

	/**
	 * Create new ConfigEntity and add it to the data model
	 */
	private void addNewConfigEntity() {
		dataModel.add(new ConfigEntity());
	}

	/**
	 * Get last created ConfigEntity, or null if there is none
	 */
	private ConfigEntity getConfigEntity() {
		if (dataModel.size() == 0)
			return null;
		return dataModel.get(dataModel.size() - 1);
	}

	private enum ParsedKeys {
		TYPE("CT"),
		DATA("CD"),
		
		VERSION_MIN("CI"),
		VERSION_MAX("CA"),
		
		PACKAGE("CP");
		
		private String ident;
		private ParsedKeys(String ident) {
			this.ident = ident;
		}
		
		public static ParsedKeys getByIdent(String ident) {
			
			// Linear scan over the five keys; an unknown or null ident yields null.
			for (ParsedKeys key : ParsedKeys.values()) {
				if (key.ident.equals(ident))
					return key;
			}
			return null;
			
		}
	}
}
