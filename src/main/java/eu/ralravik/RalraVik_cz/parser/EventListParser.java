/*
 * Parses an event-list feed into an EventListEntity model, reusing events, leagues and
 * participants that an EventHeap already holds. The SimpleParsable callbacks arrive as startFeed,
 * then startRow, simpleParse for each key/value pair and endRow for every row, then endFeed. The
 * first key of a row is handled here through ParsedKeys, and it may pick an event or league as the
 * delegate for the rest of the row. Each row's text is collected so it can be stored on the entity
 * or appended to its sport's data. At the end of the feed, rejected entities are removed and the
 * model rebuilds its data providers.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventWithUpdatedStartTime;
import eu.ralravik.RalraVik_cz.data.event.list.EventsPlan;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerInfoParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.feed.FeedPartPreParser;
import eu.ralravik.javalib.parser.feed.ParsedDataBuilder;
import eu.ralravik.javalib.parser.feed.ParsedDataBuilderImpl;
import eu.ralravik.javalib.parser.feed.ReplacingFeedPartPreParser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * All parse state lives in instance fields that startFeed and startRow reset, so calls belonging
 * to two different feeds must not interleave on one instance.
 */
public class EventListParser implements SimpleParsable {

	/**
	 * No-op filter used when the constructor gets null, so no event is skipped and eventFilter
	 * never needs a null check.
	 */
	private static final EventFilter EMPTY_EVENT_FILTER = new EventFilter() {
		@Override
		public boolean skipEvent(String value) {
			return false;
		}
	};

	/**
	 * No-op entity filter used when the constructor gets null; endRow consults this filter only
	 * for the FULL feed.
	 */
	private static final EventEntityFilter EMPTY_ADVANCED_EVENT_FILTER = new EventEntityFilter() {
		@Override
		public boolean skipEvent(EventEntity entity) {
			return false;
		}
	};

	/**
	 * simpleParse calls this with the raw EVENT value before any lookup, so a skipped event never
	 * gets an entity or a delegate.
	 */
	public interface EventFilter {
		/**
		 * Takes string value of event if event should be skipped.
		 */
		boolean skipEvent(String value);
	}

	/**
	 * Entities that receive the rest of a row; both the pre-parser recognizer and simpleParse call
	 * fillWithNameData to decide whether a key's value comes from name data.
	 */
	public interface EventListParserParsableEntity extends SimpleParser.SimpleParsableEntity {
		/**
		 * Returns whether the value of the given key is filled from name data.
		 */
		boolean fillWithNameData(String nameData);
	}

	/**
	 * One-based position of the current key in the row; startRow resets it and simpleParse
	 * increments it before dispatch, so the first key has the value 1.
	 */
	private int columnNumber;
	/**
	 * Entity that receives the remaining keys of the current row; EVENT, HEADER,
	 * TOURNAMENT_STAGE_ID and LAST_LAST_MATCH set it, and endRow clears it.
	 */
	private ParseDelegateObject parseDelegateObject;

	private final EventListEntity model;
	private final EventHeap eventHeap;
	private final EventFilter eventFilter;
	private final EventEntityFilter eventEntityFilter;

	/**
	 * Filled by NAME_DATA pairs, mapping the text before the first underscore to the rest.
	 */
	private final Map<String, String> namesData;
	/**
	 * Entities that the pre-parser reported with an invalid replaceable value; endFeed removes
	 * them with the flag false.
	 */
	private final Set<EventListParserParsableEntity> parsedEntityWithoutNamesData;
	/**
	 * Events rejected by eventEntityFilter during a FULL feed; endFeed removes them with the flag
	 * true.
	 */
	private final Set<EventListParserParsableEntity> entitiesOutOfTimeLimit;

	private final EventModelParserConfigImpl eventModelParserConfig = new EventModelParserConfigImpl();
    private final BookmakerInfoParser bookmakerInfoParser = new BookmakerInfoParser();
	/**
	 * Two-slot context passed to every entity callback: slot 0 holds the current feed and slot 1
	 * the config built in startFeed. The same array is reused for every call.
	 */
	private Object[] parsedObjectContext = new Object[2];

	/**
	 * Sport from the latest SPORT_ID; it stays null until one is seen and is cleared in endFeed.
	 * The bookmaker keys dereference it.
	 */
	private Sport modelSport;
	/**
	 * Latest QB entry. A following QC pair sets its times, even when that QC pair comes in a later
	 * row.
	 */
	private EventWithUpdatedStartTime parsedUpdatedEvent;

	private int parsedSportId;
	/**
	 * League picked by the latest HEADER; new events are attached to it, and endRow registers it
	 * with its tournament template.
	 */
	private LeagueEntity parsedLeague;

	/**
	 * Sports that had an EVENT key in this feed; endFeed passes them to swapParsedData.
	 */
	private final HashSet<Sport> sportWithEventsData = new HashSet<>();
	/**
	 * Collects every pair of the current row along with a flag that is false when the pair was
	 * consumed; endRow reads both texts from it and then clears it.
	 */
	private final ParsedDataBuilder parsedDataBuilder = new ParsedDataBuilderImpl("\u00f7", "\u00ac", "~");

	/**
	 * Cleared in startFeed, handed to the config in the context, and rebuilt first thing in
	 * endFeed.
	 */
	private final EventModelParser.EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer =
			new EventModelParser.EventsToRebuildProvidersContainer();

	/**
	 * Null filters are replaced by the no-op ones, so both filter fields are never null.
	 */
	public EventListParser(EventListEntity model, EventHeap eventHeap, EventFilter eventFilter, EventEntityFilter eventEntityFilter) {
		this.model = model;
		this.eventFilter = (eventFilter == null) ? EMPTY_EVENT_FILTER : eventFilter;
		this.namesData = new HashMap<>();
		this.eventHeap = eventHeap;
		this.parsedEntityWithoutNamesData = new HashSet<>();
		this.entitiesOutOfTimeLimit = new HashSet<>();
		this.eventEntityFilter = (eventEntityFilter == null) ? EMPTY_ADVANCED_EVENT_FILTER : eventEntityFilter;
	}

	public EventListParser(EventListEntity model, EventHeap eventHeap) {
		this(model, eventHeap, null, null);
	}

	public EventListEntity getModel() {
		return model;
	}

	private static final Pattern localizedKeyPattern = Pattern.compile("\\{([a-zA-Z\\-0-9]*)\\}"); // find everything between two braces eg {key-name}

	private FeedPartPreParser feedPartPreParser;
	/**
	 * Builds the pre-parser on first use and returns the same instance afterwards. Its listener
	 * queues the current delegate's entity for removal at endFeed. Its recognizer marks a key as
	 * replaceable only in feeds that replace localized data: for a delegate it asks the entity,
	 * but only if the delegate parses name data; otherwise it uses the ParsedKeys flag, which is
	 * true for HEADER but false for EVENT.
	 */
	public FeedPartPreParser getFeedPartPreParser() {
		if (feedPartPreParser == null) {
			ReplacingFeedPartPreParser.InvalidKeyValueListener invalidKeyValueListener = new ReplacingFeedPartPreParser.InvalidKeyValueListener() {
				@Override
				public void notifyKeyWithInvalidValue(String key) {
					// Between rows there may be no delegate, and then the invalid value is not
					// attributed to anything.
					if (parseDelegateObject != null) {
						parsedEntityWithoutNamesData.add(parseDelegateObject.parsedObject);
					}
				}
			};
			ReplacingFeedPartPreParser.KeyWithReplaceableValueRecognizer keyRecognizer = new ReplacingFeedPartPreParser.KeyWithReplaceableValueRecognizer() {
				@Override
				public boolean isKeyWithReplaceableValue(String key, Object feedsContext) {
					boolean result = false;
					if (((EventListFeeds) feedsContext).isReplaceLocalizedData()) {
						if (delegateParseToParsedObject()) {
							// Delegates created with false (heap entities reused in a localized
							// feed, or leagues found by stage id) never have their keys replaced.
							if (parseDelegateObject.parseIndexesWithNamesData) {
								//noinspection ConstantConditions
								result = parseDelegateObject.parsedObject.fillWithNameData(key);
							}
						} else {
							final ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
							if (parsedKey != null) {
								result = parsedKey.fillWithNameData;
							}
						}
					}
					return result;
				}
			};
			feedPartPreParser = new ReplacingFeedPartPreParser(ParsedKeys.NAME_DATA.ident, invalidKeyValueListener, keyRecognizer);
		}
		return feedPartPreParser;
	}

	@Override
	public void startFeed(Object feedsContext) {
		eventsToRebuildProvidersContainer.clear();
		final EventListFeeds feeds = (EventListFeeds) feedsContext;
		parsedSportId = 0;
		parsedLeague = null;
		sportWithEventsData.clear();
		parsedObjectContext[0] = feeds;
		parsedObjectContext[1] = eventModelParserConfig.build(model, eventHeap, eventsToRebuildProvidersContainer, bookmakerInfoParser);
	}

	@Override
	public void endFeed(Object feedsContext) {
		eventsToRebuildProvidersContainer.rebuildProviders();
		final EventListFeeds feeds = (EventListFeeds) feedsContext;

		removeUselessEntities();

		model.notifyRemovedNoDuelEventParticipants();

		if (feeds.isCreatingNewEntries()) {
			model.swapParsedData(sportWithEventsData);
			model.buildParticipants();
		}
		model.rebuildDataProviders(!feeds.isCreatingNewEntries());
		modelSport = null;
	}

	private void removeUselessEntities() {
		// Both sets are cleared after removal so the next feed starts empty. The two kinds of
		// entity are removed with different flags.
		if (!parsedEntityWithoutNamesData.isEmpty()) {
			Kocka.log("Entities without data found: " + parsedEntityWithoutNamesData.size());
			model.removeEntities(parsedEntityWithoutNamesData, false);
			parsedEntityWithoutNamesData.clear();
		}
		if (!entitiesOutOfTimeLimit.isEmpty()) {
			Kocka.log("Entities out of time limit found: " + entitiesOutOfTimeLimit.size());
			model.removeEntities(entitiesOutOfTimeLimit, true);
			entitiesOutOfTimeLimit.clear();
		}
	}

	@Override
	public void startRow(Object feedsContext) {
		columnNumber = 0;
	}

	@Override
	public void endRow(Object feedsContext) {
		final EventListFeeds feeds = (EventListFeeds) feedsContext;
		String row = parsedDataBuilder.getRow();
		String rowParsedData = parsedDataBuilder.getRowParsedData();
		parsedDataBuilder.clear();
		if (parseDelegateObject != null && parseDelegateObject.parsedObject instanceof EventEntity) {
			EventEntity parsedObject = (EventEntity) parseDelegateObject.parsedObject;
			if (parsedObject.myGamesCacheEnabled()) {
				// A new entity, or one parsed in a feed that does not replace localized data,
				// stores the whole row as its cached data.
				if (feeds.isCreatingNewEntries() && (parseDelegateObject.parseIndexesWithNamesData || !feeds.isReplaceLocalizedData())) {
					parsedObject.setParsedData(row);
				} else if (feeds == EventListFeeds.ODDS) {
					String localParsedData = parsedObject.getParsedData();
					if (localParsedData != null) {
						// For an ODDS feed the row is appended to data the event already holds.
						// The pair inserted between them uses the builder's three separators and
						// forms an ST/odds mark, which switchContext maps back to ODDS.
						row = localParsedData + "ST\u00f7odds\u00ac~" + row;
						parsedObject.setParsedData(row);
					}
				}
			}

			// Time filtering applies only to the FULL feed; rejected events are collected here and
			// removed later in endFeed.
			if (EventListFeeds.FULL.equals(feedsContext)) {
				if (eventEntityFilter.skipEvent(parsedObject)) {
					entitiesOutOfTimeLimit.add(parsedObject);
				}
			}
			//noinspection ConstantConditions
			parseDelegateObject.parsedObject.simpleParseEntityEndRow(parsedObjectContext);
		} else {
			// its league
			if (parsedLeague != null && parsedLeague.getParsedData() == null) {
				// is new, add to tournament
				if (feeds != EventListFeeds.LEAGUE_EVENTS) {
					// Once a new league's data is set, the null check keeps later rows from
					// registering it again. LEAGUE_EVENTS feeds leave that data unset.
					parsedLeague.setParsedData(row);
				}
				if (parseDelegateObject != null) {
					//noinspection ConstantConditions
					parseDelegateObject.parsedObject.simpleParseEntityEndRow(parsedObjectContext);
				}
				model.getTournamentTemplateOrNew(parsedLeague.getTemplateId()).addLeague(parsedLeague);
			}
		}

		// The consumed-flagged text of the row is appended to the current sport, but only in feeds
		// that create entries.
		if (feeds.isCreatingNewEntries() && modelSport != null) {
			model.appendParsedData(modelSport, rowParsedData);
		}
		// The delegate is cleared so that each row must select its own entity.
		parseDelegateObject = null;
	}

	private boolean delegateParseToParsedObject() {
		// The first key of a row always goes through the key switch, even if a delegate is still
		// set.
		return columnNumber != 1 && parseDelegateObject != null;
	}

	@Override
	public void simpleParse(String key, String value, Object feedsContext) {
		final EventListFeeds feeds = (EventListFeeds) feedsContext;

		boolean omitWriteValueToStringBuilder = false;
		columnNumber++;

		if (!delegateParseToParsedObject()) {
			final ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
			if (parsedKey != null) {
				switch (parsedKey) {
					case SPORT_ID:
						// On a malformed value the previous id is kept, so for example "abc" after
						// sport 1 leaves the sport at 1.
						parsedSportId = NumberUtils.parseIntSafe(value, parsedSportId);
						modelSport = Sports.getById(parsedSportId);
						if (feeds.isCreatingNewEntries()) {
							model.resetParsedData(modelSport);
						}
						break;
					case TOURNAMENT_STAGE_ID:
						// This only finds existing leagues and never creates one; the delegate
						// does not parse name data.
						final LeagueEntity league = model.getLeagueByTournamentStageId(value);
						if (league == null) {
							parseDelegateObject = null;
						} else {
							parseDelegateObject = new ParseDelegateObject(league, false);
						}
						break;
					case TOURNAMENT_STAGE_HAS_LIVE_TABLE:
						if (parseDelegateObject != null) {
							//noinspection ConstantConditions
							parseDelegateObject.parsedObject.simpleParseEntity(key, value, parsedObjectContext);
						}
						break;
					// This and the next three cases assume an earlier SPORT_ID has set modelSport,
					// and they write to that sport's main bookmaker.
					case TYPE_BET:
						//noinspection ConstantConditions
						modelSport.getMainBookmaker().setBetType(NumberUtils.parseIntSafe(value));
						break;
					case BONUS:
						//noinspection ConstantConditions
						modelSport.getMainBookmaker().setBonus(value);
						break;
					case BOOKMAKER_ID:
						//noinspection ConstantConditions
						modelSport.getMainBookmaker().setBookmakerId(NumberUtils.parseIntSafe(value));
						break;
					case BOOKMAKER_LABEL:
						//noinspection ConstantConditions
						modelSport.getMainBookmaker().setLabel(value);
						break;
					case EVENT:
						// The value is recorded as consumed and the method returns early, leaving
						// the delegate as it was.
						if (eventFilter.skipEvent(value)) {
							parsedDataBuilder.add(key, value, false);
							return;
						}

						EventEntity event;
						// Feeds that create entries reuse an event from the heap and add it to the
						// model; in localized feeds that event's delegate then skips name data. If
						// the heap has no such event, the model creates one. Other feeds only look
						// events up, in the model first and then in the heap.
						if (feeds.isCreatingNewEntries()) {
							event = eventHeap.getEvent(value);
							if (event != null) {
								if (feeds.isReplaceLocalizedData()) {
									omitWriteValueToStringBuilder = true;
								}
								model.addEvent(event);
							} else {
								event = model.getEventOrNew(value, parsedLeague, modelSport, eventHeap.getCricketSentenceProvider());
							}
						} else {
							event = model.getEvent(value);
							if (event == null) {
								event = eventHeap.getEvent(value);
							}
						}
						// With no event found, the remaining keys of the row fall back to the key
						// switch.
						if (event == null) {
							parseDelegateObject = null;
						} else {
							parseDelegateObject = new ParseDelegateObject(event, !omitWriteValueToStringBuilder);
							if (parseDelegateObject.parsedObject instanceof EventEntity) {
								parseDelegateObject.parsedObject.simpleParseEntityStartRow(parsedObjectContext);
							}
						}
						// The sport is marked even when no event was found for the value.
						sportWithEventsData.add(modelSport);
						omitWriteValueToStringBuilder = true;
						break;
					case HEADER:
						// League keys combine the sport and the header; for example sport 1 with
						// header "X" gives "1;X", so the same header under two sports names two
						// different leagues.
						final String key1 = parsedSportId + ";" + value;
						if (feeds.isCreatingNewEntries()) {
							parsedLeague = eventHeap.getLeague(key1);
							if (parsedLeague != null) {
								if (feeds.isReplaceLocalizedData()) {
									omitWriteValueToStringBuilder = true;
								}
								model.addLeague(parsedLeague);
							} else {
								parsedLeague = model.getLeagueOrNew(key1);
							}
						} else {
							parsedLeague = model.getLeague(key1);
						}
						// A league gets a sport only when one is known; a new league also becomes
						// parsedLeague for the events that follow.
						if (parsedLeague != null && modelSport != null) {
							parsedLeague.setSport(modelSport);
						}
						if (parsedLeague == null) {
							parseDelegateObject = null;
						} else {
							parseDelegateObject = new ParseDelegateObject(parsedLeague, !omitWriteValueToStringBuilder);
						}
						omitWriteValueToStringBuilder = true;
						break;
					case PARTICIPANTS:
						// id|name|country|image|sport ids separated by ;|country id|...|full name|rank|birthday|participant type id|parent name
						String[] participantFeedRowParts = value.split("\\|");
						// A value with five parts, such as "12|N|C|img|1;2", sets the name,
						// country and image and adds sports 1 and 2 if Sports knows them. Index 5
						// sets the country id only when it parses; indexes 6 and 7 are not read.
						if (participantFeedRowParts.length > 4) {
							// we need name, country and sport to parse
							String participantId = participantFeedRowParts[0];
							final ParticipantModel participantModel = eventHeap.getParticipant(participantId);
							ParticipantModel.Builder participantBuilder = model.getParticipantsBuilder(participantId, participantModel);
							participantBuilder
									.setName(participantFeedRowParts[1])
									.setCountryName(participantFeedRowParts[2])
									.setImage(participantFeedRowParts[3]);

							// Only the MY_TEAMS feed copies the image into the my-teams image.
							if (feedsContext == EventListFeeds.MY_TEAMS) {
								participantBuilder.setMyTeamsImage(participantFeedRowParts[3]);
							}

							int countryId = -1;
							if (participantFeedRowParts.length > 5) {
								countryId = NumberUtils.parseIntSafe(participantFeedRowParts[5], -1);
							}
							if (countryId != -1) {
								participantBuilder.setCountryId(countryId);
							}
							String[] teamSportsStr = participantFeedRowParts[4].split(";");
							for (String teamSportStr : teamSportsStr) {
								Sport sport = Sports.getById(NumberUtils.parseIntSafe(teamSportStr));
								if (sport != null) {
									participantBuilder.addSport(sport);
								}
							}

							if (participantFeedRowParts.length > 8) {
								participantBuilder.setNameFull(participantFeedRowParts[8]);
							}
							if (participantFeedRowParts.length > 9) {
								participantBuilder.setRank(participantFeedRowParts[9]);
							}
							if (participantFeedRowParts.length > 10) {
								participantBuilder.setBirthdayTime(NumberUtils.parseLongSafe(participantFeedRowParts[10]));
							}
							if (participantFeedRowParts.length > 11) {
								participantBuilder.setParticipantTypeId(NumberUtils.parseIntSafe(participantFeedRowParts[11]));
							}
							if (participantFeedRowParts.length > 12) {
								participantBuilder.setParentName(participantFeedRowParts[12]);
							}
						}
						omitWriteValueToStringBuilder = true;
						break;
					case CRICKET_SENTENCE_PARTS:
					case CRICKET_SENTENCES:
						// data are items of index_text separated by |
						String[] splitCricketSentence = value.split("\\|");
						for (String sentenceRow : splitCricketSentence) {
							String[] cricketSentence = sentenceRow.split("_", -1);
							if (cricketSentence.length < 2) {
								continue;
							}
							int index = NumberUtils.parseIntSafe(cricketSentence[0]);
							if (parsedKey == ParsedKeys.CRICKET_SENTENCE_PARTS) {
								eventHeap.addCricketSentencePart(index, cricketSentence[1]);
							} else { // we are parsing CRICKET_SENTENCES
								eventHeap.addCricketSentence(index, cricketSentence[1]);
							}
						}
						break;
					case DATACORE_TRANSLATES:
						// The value is split at the first pipe only, so the translation itself may
						// contain pipes.
						String[] localizeRowParts = value.split("\\|", 2);
						if (localizeRowParts.length > 1) {
							NetTranslate.put(localizeRowParts[0], localizeRowParts[1]);
						}
						break;
					case NAME_DATA:
						// The value is split at the first underscore only; for example "7_ab_c"
						// stores "ab_c" under "7".
						final String[] namesDataRowParts = value.split("\\_", 2);
						if (namesDataRowParts.length > 1) {
							namesData.put(namesDataRowParts[0], namesDataRowParts[1]);
						}
						break;
					case FEED_TYPE_MARK:
						// The mark is consumed here; the actual context switch happens in
						// switchContext.
						omitWriteValueToStringBuilder = true;
						break;
					case FEED_PAGE_COUNT:
						model.setPageCount(NumberUtils.parseIntSafe(value));
						break;
					case INFO_BOOKMAKER_ID:
						// A malformed id is passed on as -1.
						bookmakerInfoParser.parseId(NumberUtils.parseIntSafe(value, -1));
						break;
					case INFO_BOOKMAKER_BETTING_TYPE:
						bookmakerInfoParser.parseBettingType(value);
						break;
					case INFO_BOOKMAKER_BONUS:
						bookmakerInfoParser.parseBonus(value);
						break;
					case INFO_BOOKMAKER_NAME:
						bookmakerInfoParser.parseName(value);
						break;
					case EVENT_WITH_UPDATED_START:
						omitWriteValueToStringBuilder = true;
						// Entries seen before a positive sport id are dropped. The map is static,
						// so it is shared by every parser instance.
						if (parsedSportId <= 0) {
							break;
						}
						parsedUpdatedEvent = new EventWithUpdatedStartTime(value, parsedSportId);
						EventListEntity.eventsWithUpdatedStartTime.put(value, parsedUpdatedEvent);
						break;
					case EVENT_WITH_UPDATED_START_START_END_TIME:
						omitWriteValueToStringBuilder = true;
						if (parsedUpdatedEvent == null) {
							break;
						}
						// The value must be exactly two pipe-separated parts; "100|200" gives
						// start 100 and end 200, while "100" or "1|2|3" is ignored.
						final String[] parts = value.split("\\|", -1);
						if (parts.length != 2) {
							break;
						}
						parsedUpdatedEvent.startTime = NumberUtils.parseIntSafe(parts[0]);
						parsedUpdatedEvent.endTime = NumberUtils.parseIntSafe(parts[1]);
						break;
					case NO_DUEL_REMOVED_PARTICIPANTS:
                        model.addRemovedNoDuelEventParticipant(value);
                        omitWriteValueToStringBuilder = true;
						break;
					case LAST_LAST_MATCH:
						// The value holds up to two home:away groups separated by a semicolon. For
						// example "2:1;0:3" gives a head-to-head of 2 and 1 and a last match of 0
						// and 3. A missing or malformed group keeps 10000000 for both of its
						// scores.
						final String[] lastMatchRows = value.split(";");

						int h2hHomeScore = 10000000;
						int h2hAwayScore = 10000000;
						int lastMatchHomeScore = 10000000;
						int lastMatchAwayScore = 10000000;

						String[] lastMatchRowParts;
						if (lastMatchRows.length >= 1) {
							lastMatchRowParts = lastMatchRows[0].split(":");
							if (lastMatchRowParts.length == 2) {
								h2hHomeScore = NumberUtils.parseIntSafe(lastMatchRowParts[0], 10000000);
								h2hAwayScore = NumberUtils.parseIntSafe(lastMatchRowParts[1], 10000000);
							}
						}
						if (lastMatchRows.length >= 2) {
							lastMatchRowParts = lastMatchRows[1].split(":");
							if (lastMatchRowParts.length == 2) {
								lastMatchHomeScore = NumberUtils.parseIntSafe(lastMatchRowParts[0], 10000000);
								lastMatchAwayScore = NumberUtils.parseIntSafe(lastMatchRowParts[1], 10000000);
							}
						}
						EventsPlan eventsPlan = new EventsPlan(h2hHomeScore, h2hAwayScore, lastMatchHomeScore, lastMatchAwayScore);
						eventHeap.addEventsPlan(modelSport, eventsPlan);

						// the same value is also looked up as a tournament stage id
						final LeagueEntity stageLeague = model.getLeagueByTournamentStageId(value);
						if (stageLeague == null) {
							parseDelegateObject = null;
						} else {
							parseDelegateObject = new ParseDelegateObject(stageLeague, false);
						}
						break;
					default:
						break;
				}
			} else {
				// Unknown keys are recorded as consumed and change no state.
				omitWriteValueToStringBuilder = true;
			}
		} else {
			// values filled from name data are kept as they are, others are passed to the entity
			if (!parseDelegateObject.parseIndexesWithNamesData && parseDelegateObject.parsedObject.fillWithNameData(key)) {
				omitWriteValueToStringBuilder = true;
			} else {
				//noinspection ConstantConditions
				parseDelegateObject.parsedObject.simpleParseEntity(key, value, parsedObjectContext);
				omitWriteValueToStringBuilder = true;
			}
		}

		// Every pair reaches the builder; the flag is false whenever some branch consumed the
		// pair.
		parsedDataBuilder.add(key, value, !omitWriteValueToStringBuilder);
	}

	@Override
	public Object switchContext(String key, String value, Object feedsContext) {
		EventListFeeds feeds = null;
		final ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
		if (parsedKey == ParsedKeys.FEED_TYPE_MARK) {
			if (feedsContext instanceof EventListFeeds && ((EventListFeeds) feedsContext).canSwitchParsedContext()) {
				if (value.equals("repair")) {
					feeds = EventListFeeds.REPAIR;
				} else if (value.equals("odds")) {
					feeds = EventListFeeds.ODDS;
				}
			}
		}

		return feeds;
	}

	/**
	 * Pairs an entity with whether its keys may take name data; the flag is false for reused heap
	 * entities in localized feeds and for leagues found by stage id.
	 */
	private static class ParseDelegateObject {
		/**
		 * Object that should be parsed with linked entity.
		 */
		final EventListParserParsableEntity parsedObject;
		/**
		 * Parse all indexes with name data, do not fill append.
		 */
		final boolean parseIndexesWithNamesData;

		private ParseDelegateObject(EventListParserParsableEntity parsedObject, boolean parseIndexesWithNamesData) {
			this.parsedObject = parsedObject;
			this.parseIndexesWithNamesData = parseIndexesWithNamesData;
		}
	}

	/**
	 * Maps each feed ident to a key and records whether that key's value can be replaced from name
	 * data.
	 */
	private enum ParsedKeys implements SimpleParser.IdentAble<String> {

		SPORT_ID("SA", false),
		HEADER("ZU", true),
		EVENT("AA", false),
		LAST_LAST_MATCH("FG", false),
		TYPE_BET("SB", true),
		BONUS("SE", true),
		BOOKMAKER_ID("SC", true),
		BOOKMAKER_LABEL("SD", true),
		TOURNAMENT_STAGE_ID("ZC", false),
		TOURNAMENT_STAGE_HAS_LIVE_TABLE("ZO", false),
		CRICKET_SENTENCES("SH", false),
		CRICKET_SENTENCE_PARTS("SI", false),
		EVENT_WITH_UPDATED_START("QB", false),
		EVENT_WITH_UPDATED_START_START_END_TIME("QC", false),
		DATACORE_TRANSLATES("DT", false),
		NAME_DATA("LV", false),
		PARTICIPANTS("PR", false),
		FEED_TYPE_MARK("ST", false),
		FEED_PAGE_COUNT("PW", false),
		NO_DUEL_REMOVED_PARTICIPANTS("QD", false),
        INFO_BOOKMAKER_ID("AAA", true),
        INFO_BOOKMAKER_BETTING_TYPE("AAB", true),
		INFO_BOOKMAKER_BONUS("AAC", true),
		INFO_BOOKMAKER_NAME("AAD", true);


		/**
		 * Built lazily from all constants on the first lookup.
		 */
		private static SimpleParser.ParsedKeyByIdent<String, ParsedKeys> keysByIdent;
		private final String ident;
		private final boolean fillWithNameData;

		ParsedKeys(String ident, boolean fillWithNameData) {
			this.ident = ident;
			this.fillWithNameData = fillWithNameData;
		}

		/**
		 * Returns null for an unknown ident, and each caller checks for that.
		 */
		public static ParsedKeys getByIdent(String ident) {
			if (keysByIdent == null) {
				keysByIdent = new SimpleParser.ParsedKeyByIdent<>(ParsedKeys.values());
			}
			return keysByIdent.getKey(ident);
		}

		@Override
		public String getIdent() {
			return ident;
		}
	}

}
