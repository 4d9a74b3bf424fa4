/*
 * Defines the stored schema for every entity and gives it to ObjectBox. builder() calls
 * getModel(), which runs one buildEntity method per entity against one shared ModelBuilder. Each
 * method opens an entity, declares its properties with a type code and an (id, uid) pair, and
 * closes it with entityDone; build() then turns the whole model into the bytes BoxStoreBuilder
 * takes. builder() then registers each entity's info instance, whose entity id and property ids
 * match the ones declared here, as ProductDoryEntity_ does with entity id 11. The caller builds
 * the store from the returned builder.
 */
package com.sun.moon.dataDory.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds a BoxStore instance and configures database entity properties.
 */
public class MyObjectBox {

    /**
     * Creates a new BoxStoreBuilder that includes all entities.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are built first and given to the constructor. The entity calls below
        // then attach, for each declared entity, the class-side info that maps Java objects to
        // those model entries.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each registered info instance supplies the entity name, entity id, property list, id
        // getter and cursor factory. For ProductDoryEntity_ these are "ProductDoryEntity", 11 and
        // property ids 1 to 8, the same values buildEntityProductDoryEntity declares, so a
        // registration and its model entry change together.
        builder.entity(AnchorDoryEntity_.__INSTANCE);
        builder.entity(AppUserLoginDoryEntity_.__INSTANCE);
        builder.entity(BannersDoryEntity_.__INSTANCE);
        builder.entity(BasicDoryEntity_.__INSTANCE);
        builder.entity(DynamicDoryEntity_.__INSTANCE);
        builder.entity(FollowAnchorDoryEntity_.__INSTANCE);
        builder.entity(GiftsDoryEntity_.__INSTANCE);
        builder.entity(GlReceiptParamsDoryEntity_.__INSTANCE);
        builder.entity(GooglePaymentOrderDoryEntity_.__INSTANCE);
        builder.entity(LiveRoomInfoDoryEntity_.__INSTANCE);
        builder.entity(LocalBlackListDoryEntity_.__INSTANCE);
        builder.entity(LocalBlackListPkDoryEntity_.__INSTANCE);
        builder.entity(ProductDoryEntity_.__INSTANCE);
        builder.entity(RoomContentControlDbDory_.__INSTANCE);
        builder.entity(UserDoryEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the model in one pass on a local ModelBuilder. Nothing is cached, so each builder()
     * call rebuilds the bytes from the declarations below.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair (16, 868133162293417495L) is the same pair RoomContentControlDbDory declares as
        // its entity id, and 16 is the highest entity id declared in this file. This line always
        // holds the highest entity id, whatever order the entities are built in.
        modelBuilder.lastEntityId(16, 868133162293417495L);
        // No entity below declares an index or a relation, so both of these stay at 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // The calls run one after another on the same builder. Each one finishes its entity with
        // entityDone before the next one opens a new entity, and build() runs only after the last
        // of them.
        buildEntityAnchorDoryEntity(modelBuilder);
        buildEntityAppUserLoginDoryEntity(modelBuilder);
        buildEntityBannersDoryEntity(modelBuilder);
        buildEntityBasicDoryEntity(modelBuilder);
        buildEntityDynamicDoryEntity(modelBuilder);
        buildEntityFollowAnchorDoryEntity(modelBuilder);
        buildEntityGiftsDoryEntity(modelBuilder);
        buildEntityGlReceiptParamsDoryEntity(modelBuilder);
        buildEntityGooglePaymentOrderDoryEntity(modelBuilder);
        buildEntityLiveRoomInfoDoryEntity(modelBuilder);
        buildEntityLocalBlackListDoryEntity(modelBuilder);
        buildEntityLocalBlackListPkDoryEntity(modelBuilder);
        buildEntityProductDoryEntity(modelBuilder);
        buildEntityRoomContentControlDbDory(modelBuilder);
        buildEntityUserDoryEntity(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Every buildEntity method follows the same pattern: entity name, entity (id, uid),
     * lastPropertyId, entity flags, one property call per field, then entityDone. The
     * lastPropertyId pair always repeats the pair of the property with the highest local id; here
     * 7 is region's pair.
     */
    private static void buildEntityAnchorDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AnchorDoryEntity");
        entityBuilder.id(1, 4055864759324308161L).lastPropertyId(7, 1391157196949011000L);
        entityBuilder.flags(1);
        // The type code is the second argument. ProductDoryEntity shows code 6 paired with its
        // long id and code 9 with its String fields, and RoomContentControlDbDory shows code 1
        // with a boolean. Properties are listed in no id order, so a property is matched by its
        // id, not by its position.
        entityBuilder.property("id", 6).id(1, 7201771194927353081L).flags(1);
        entityBuilder.property("name", 9).id(4, 2585039793448015768L);
        entityBuilder.property("region", 9).id(7, 1391157196949011000L);
        entityBuilder.property("anchorId", 6).id(3, 6651168789657773371L);
        entityBuilder.property("intro", 9).id(2, 3535702772461520465L);
        entityBuilder.property("portrait", 9).id(6, 4101503445775877543L);
        entityBuilder.property("age", 5).id(5, 168604597386801000L);
        // Closes this entity's definition. The next modelBuilder.entity call then starts a new
        // entity on the same builder.
        entityBuilder.entityDone();
    }

    private static void buildEntityAppUserLoginDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppUserLoginDoryEntity");
        // lastPropertyId 3 repeats userName's pair, the highest of this entity's three property
        // ids.
        entityBuilder.id(2, 4883291775277112065L).lastPropertyId(3, 2142543794846191372L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7742821889498432752L).flags(1);
        entityBuilder.property("userName", 9).id(3, 2142543794846191372L);
        entityBuilder.property("password", 9).id(2, 5153351472386389806L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBannersDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BannersDoryEntity");
        // Six properties; the highest local id, 6, belongs to content.
        entityBuilder.id(3, 2349710610262447180L).lastPropertyId(6, 5976568203767122930L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5169462858589699885L).flags(1);
        entityBuilder.property("content", 9).id(6, 5976568203767122930L);
        entityBuilder.property("pageUrl", 9).id(3, 1871849587612275808L);
        entityBuilder.property("title", 9).id(2, 7910709131193386972L);
        entityBuilder.property("resUrl", 9).id(5, 8628068577235327633L);
        entityBuilder.property("type", 5).id(4, 4533400881413794998L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBasicDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BasicDoryEntity");
        // This entity has fifteen properties, and ossBucketName holds the highest local id, 15.
        entityBuilder.id(4, 4936073773524550719L).lastPropertyId(15, 3066370774284974805L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5067828028610817569L).flags(1);
        entityBuilder.property("uId", 6).id(3, 9108286006019621140L);
        entityBuilder.property("ossBucketName", 9).id(15, 3066370774284974805L);
        entityBuilder.property("versionName", 9).id(2, 6704247563525835912L);
        entityBuilder.property("strBanner", 9).id(5, 1265718288352155689L);
        entityBuilder.property("rongAppKey", 9).id(10, 2940373571149102383L);
        entityBuilder.property("imageDomain", 9).id(4, 6419911865104360011L);
        entityBuilder.property("adjustAppId", 9).id(7, 8803752567319270178L);
        entityBuilder.property("agoraAppId", 9).id(6, 3874215216085942977L);
        entityBuilder.property("ossEndpoint", 9).id(9, 157683288643264564L);
        // Uses type code 1, the same code that the boolean isShowWarning of
        // RoomContentControlDbDory gets.
        entityBuilder.property("helpInfoGo888", 1).id(8, 5215241134977407112L);
        entityBuilder.property("agoraRtmToken", 9).id(12, 6936803845110150701L);
        entityBuilder.property("rongCloudToken", 9).id(11, 4753283660137978027L);
        entityBuilder.property("aiHelpInfo", 9).id(14, 4130516415616950466L);
        entityBuilder.property("dontDisturbMode", 9).id(13, 6436458076212673499L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDynamicDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DynamicDoryEntity");
        // The highest property id, 4, belongs to uId, even though it is declared second.
        entityBuilder.id(5, 3896539293541133592L).lastPropertyId(4, 3278455574263027906L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8591557655652460984L).flags(1);
        entityBuilder.property("uId", 6).id(4, 3278455574263027906L);
        entityBuilder.property("praise", 1).id(3, 7906645127809262437L);
        entityBuilder.property("dynamicId", 6).id(2, 6462934513496105232L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFollowAnchorDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FollowAnchorDoryEntity");
        entityBuilder.id(6, 953793816295652866L).lastPropertyId(2, 3411770746516263359L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8131324712178799898L).flags(1);
        // anchorId uses type code 9 here but code 6 in AnchorDoryEntity, so the two entities store
        // this field with different types.
        entityBuilder.property("anchorId", 9).id(2, 3411770746516263359L);
        entityBuilder.entityDone();
    }

    private static void buildEntityGiftsDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GiftsDoryEntity");
        // The highest property id, 11, belongs to type.
        entityBuilder.id(7, 930083799239746170L).lastPropertyId(11, 6232808456240531385L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3495414595773192682L).flags(1);
        entityBuilder.property("name", 9).id(3, 2564399412506930853L);
        entityBuilder.property("type", 5).id(11, 6232808456240531385L);
        entityBuilder.property("isCache", 5).id(6, 4627694749839669001L);
        entityBuilder.property("diamond", 5).id(2, 7698034249041468550L);
        entityBuilder.property("position", 5).id(5, 5221133590009067191L);
        entityBuilder.property("giftId", 9).id(4, 9207368270119169844L);
        entityBuilder.property("isShowLoading", 5).id(8, 7098348569587039006L);
        entityBuilder.property("iconUrl", 9).id(7, 5216208413267233129L);
        entityBuilder.property("isCheck", 5).id(10, 708853408932601834L);
        entityBuilder.property("resUrl", 9).id(9, 4011282872555249594L);
        entityBuilder.entityDone();
    }

    private static void buildEntityGlReceiptParamsDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GlReceiptParamsDoryEntity");
        entityBuilder.id(8, 7062121686314600156L).lastPropertyId(5, 4516587733887528071L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3677278112922031767L).flags(1);
        entityBuilder.property("receipt", 9).id(3, 5463212988966231961L);
        entityBuilder.property("sign", 9).id(2, 7145520613586431731L);
        entityBuilder.property("tradeOrderNo", 9).id(5, 4516587733887528071L);
        // orderId uses code 6 here, while GooglePaymentOrderDoryEntity declares its orderId with
        // code 9.
        entityBuilder.property("orderId", 6).id(4, 1054430056012737099L);
        entityBuilder.entityDone();
    }

    private static void buildEntityGooglePaymentOrderDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GooglePaymentOrderDoryEntity");
        entityBuilder.id(9, 1711232797609527299L).lastPropertyId(6, 1802082567423699371L);
        entityBuilder.flags(1);
        // The id property of this entity comes fourth and has local id 4, not 1 as in every other
        // entity. Property ids do not need to follow declaration order, and only the id pairs tie
        // these entries to the generated classes.
        entityBuilder.property("createdTime", 6).id(3, 5510557029193239112L);
        entityBuilder.property("orderId", 9).id(2, 330607804319851274L);
        entityBuilder.property("reported", 5).id(1, 1245893304174234291L);
        entityBuilder.property("id", 6).id(4, 5456181109467872623L).flags(1);
        entityBuilder.property("sign", 9).id(6, 1802082567423699371L);
        entityBuilder.property("content", 9).id(5, 1846858255543153246L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLiveRoomInfoDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveRoomInfoDoryEntity");
        // Entity id 13 even though this is the tenth entity built. Entity ids come from the pairs
        // given here, not from the order of the calls.
        entityBuilder.id(13, 883672049360733400L).lastPropertyId(4, 9152825541925432124L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6662373044939072519L).flags(1);
        entityBuilder.property("isShowCallee", 1).id(4, 9152825541925432124L);
        entityBuilder.property("likedTimes", 5).id(3, 1730902778455285300L);
        entityBuilder.property("keyId", 9).id(2, 7057320031219130461L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalBlackListDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalBlackListDoryEntity");
        // Entity id 10. lastPropertyId 5 repeats userName's pair.
        entityBuilder.id(10, 5542888181338450677L).lastPropertyId(5, 6749057918966552107L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4042981900350475178L).flags(1);
        entityBuilder.property("userName", 9).id(5, 6749057918966552107L);
        entityBuilder.property("source", 5).id(4, 6649738141486658065L);
        entityBuilder.property("uId", 6).id(3, 7983175031074147651L);
        entityBuilder.property("userId", 6).id(2, 4472215228241973930L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalBlackListPkDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalBlackListPkDoryEntity");
        // Entity id 14. Its properties are declared in id order 1 to 4.
        entityBuilder.id(14, 8178190445735944179L).lastPropertyId(4, 2213805449826675723L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2145459984052138784L).flags(1);
        entityBuilder.property("uId", 6).id(2, 481291726629725369L);
        entityBuilder.property("userId", 6).id(3, 7791947831150494856L);
        entityBuilder.property("userName", 9).id(4, 2213805449826675723L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProductDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductDoryEntity");
        // Entity id 11 and property ids 1 to 8 match ProductDoryEntity_ exactly. For example,
        // vipMembers is 8 both here and in ProductDoryEntity_.vipMembers, which
        // ProductDoryEntityCursor reads when writing.
        entityBuilder.id(11, 6001698862438475074L).lastPropertyId(8, 8692074061725659244L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7184761050714897420L).flags(1);
        entityBuilder.property("product", 9).id(3, 661104300815936809L);
        entityBuilder.property("vipMembers", 9).id(8, 8692074061725659244L);
        entityBuilder.property("diamonds", 9).id(2, 7004266546705899214L);
        entityBuilder.property("region", 9).id(5, 8134730268421910540L);
        entityBuilder.property("serviceId", 9).id(4, 6530015829672178564L);
        entityBuilder.property("country", 9).id(7, 7098413736336633338L);
        entityBuilder.property("recmdProductId", 9).id(6, 528671339361114889L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRoomContentControlDbDory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RoomContentControlDbDory");
        // This (16, uid) pair is the one getModel passes to lastEntityId.
        entityBuilder.id(16, 868133162293417495L).lastPropertyId(4, 6483109811913760409L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5796103173467985583L).flags(1);
        entityBuilder.property("key", 9).id(2, 3478261184587948160L);
        entityBuilder.property("selfId", 9).id(3, 333429626644758928L);
        entityBuilder.property("isShowWarning", 1).id(4, 6483109811913760409L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserDoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserDoryEntity");
        // lastPropertyId 17 repeats totalDiamonds' pair.
        entityBuilder.id(12, 80166070141812501L).lastPropertyId(17, 8744798121905788034L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8030148398210715251L).flags(1);
        entityBuilder.property("nickName", 9).id(3, 4567853579885351563L);
        entityBuilder.property("country", 9).id(15, 3669945471757345144L);
        // flags(2) is set on seven properties of this entity (age, totalCost, gender,
        // totalDiamonds, online, balance and role) and on no property of any other entity.
        entityBuilder.property("age", 5).id(2, 4926531013968894093L).flags(2);
        entityBuilder.property("totalCost", 6).id(5, 2759088655344526450L).flags(2);
        entityBuilder.property("uid", 6).id(4, 8448125120880980592L);
        entityBuilder.property("vipStrExpiredDate", 9).id(6, 2915217850787289160L);
        entityBuilder.property("gender", 5).id(14, 4764552012390816770L).flags(2);
        entityBuilder.property("totalDiamonds", 6).id(17, 8744798121905788034L).flags(2);
        entityBuilder.property("online", 5).id(8, 6699723662121263308L).flags(2);
        entityBuilder.property("balance", 6).id(7, 7741788495435952377L).flags(2);
        entityBuilder.property("userLevel", 5).id(16, 2260602067938758609L);
        entityBuilder.property("vipExpiredDate", 6).id(10, 1508416777458959348L);
        entityBuilder.property("vipMember", 1).id(13, 5535380860756957944L);
        entityBuilder.property("role", 5).id(9, 2498449048387531588L).flags(2);
        entityBuilder.property("loginToken", 9).id(12, 321152971143891309L);
        entityBuilder.property("avatar", 9).id(11, 1949154041980121249L);
        entityBuilder.entityDone();
    }
}
