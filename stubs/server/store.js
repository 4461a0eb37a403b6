// Part of the stub backend (see server.js): the in-memory data model, its seed and the JSON views
// the app reads (session object, user card). Nothing here is persisted; a restart reseeds.
'use strict';
const crypto = require('crypto');
const zlib = require('zlib');

const now = () => Math.floor(Date.now() / 1000);
const hash = s => crypto.createHash('sha256').update(String(s)).digest('hex');
const randomToken = () => crypto.randomBytes(16).toString('hex');

// JSON doubles: the app hard-casts latitude/longitude to Double, and org.json reads "52" as an
// Integer, so these values are written with a decimal point ("13.0") by toJson below.
class Dbl { constructor(v) { this.v = Number(v) || 0; }
  toJSON() { return '@@D@@' + (Number.isInteger(this.v) ? this.v.toFixed(1) : String(this.v)); } }
const dbl = v => new Dbl(v);
const toJson = o => JSON.stringify(o).replace(/"@@D@@([-+0-9.eE]+)"/g, '$1');

// ---- catalogues -------------------------------------------------------------------------------
const COUNTRIES = { // code: [name, continent]
  DE: ['Germany', 'EU'], AT: ['Austria', 'EU'], CH: ['Switzerland', 'EU'], FR: ['France', 'EU'],
  IT: ['Italy', 'EU'], ES: ['Spain', 'EU'], PT: ['Portugal', 'EU'], GB: ['United Kingdom', 'EU'],
  NL: ['Netherlands', 'EU'], US: ['United States', 'NA'], CA: ['Canada', 'NA'], BR: ['Brazil', 'SA'],
  AU: ['Australia', 'OC'] };
const CONTINENTS = { EU: 'Europe', NA: 'North America', SA: 'South America', OC: 'Oceania' };
const continentOf = cc => (COUNTRIES[String(cc).toUpperCase()] || [cc, 'EU'])[1];

// Places for the city search (the code asks Algolia Places for them): [name, county, state, cc, zip, lat, lng]
const CITIES = [
  ['Berlin', 'Berlin', 'Berlin', 'DE', '10115', 52.52, 13.405], ['Hamburg', 'Hamburg', 'Hamburg', 'DE', '20095', 53.5511, 9.9937],
  ['Munich', 'Upper Bavaria', 'Bavaria', 'DE', '80331', 48.1351, 11.582], ['Cologne', 'Cologne', 'North Rhine-Westphalia', 'DE', '50667', 50.9375, 6.9603],
  ['Frankfurt am Main', 'Darmstadt', 'Hesse', 'DE', '60311', 50.1109, 8.6821], ['Stuttgart', 'Stuttgart', 'Baden-Württemberg', 'DE', '70173', 48.7758, 9.1829],
  ['Düsseldorf', 'Düsseldorf', 'North Rhine-Westphalia', 'DE', '40213', 51.2277, 6.7735], ['Leipzig', 'Leipzig', 'Saxony', 'DE', '04109', 51.3397, 12.3731],
  ['Vienna', 'Vienna', 'Vienna', 'AT', '1010', 48.2082, 16.3738], ['Salzburg', 'Salzburg', 'Salzburg', 'AT', '5020', 47.8095, 13.055],
  ['Zurich', 'Zurich', 'Zurich', 'CH', '8001', 47.3769, 8.5417], ['Geneva', 'Geneva', 'Geneva', 'CH', '1201', 46.2044, 6.1432],
  ['Paris', 'Paris', 'Île-de-France', 'FR', '75001', 48.8566, 2.3522], ['Lyon', 'Rhône', 'Auvergne-Rhône-Alpes', 'FR', '69001', 45.764, 4.8357],
  ['Nice', 'Alpes-Maritimes', "Provence-Alpes-Côte d'Azur", 'FR', '06000', 43.7102, 7.262], ['Milan', 'Milan', 'Lombardy', 'IT', '20121', 45.4642, 9.19],
  ['Rome', 'Rome', 'Lazio', 'IT', '00118', 41.9028, 12.4964], ['Madrid', 'Madrid', 'Community of Madrid', 'ES', '28001', 40.4168, -3.7038],
  ['Barcelona', 'Barcelona', 'Catalonia', 'ES', '08001', 41.3874, 2.1686], ['Lisbon', 'Lisbon', 'Lisbon', 'PT', '1100-148', 38.7223, -9.1393],
  ['London', 'Greater London', 'England', 'GB', 'EC1A', 51.5072, -0.1276], ['Amsterdam', 'Amsterdam', 'North Holland', 'NL', '1011', 52.3676, 4.9041],
  ['New York', 'New York County', 'New York', 'US', '10001', 40.7128, -74.006], ['Miami', 'Miami-Dade', 'Florida', 'US', '33101', 25.7617, -80.1918],
  ['Toronto', 'Toronto', 'Ontario', 'CA', 'M5H', 43.6532, -79.3832], ['Sydney', 'Sydney', 'New South Wales', 'AU', '2000', -33.8688, 151.2093],
];

// Profile options [{id,lang}] per key. Ids are numeric strings; "204" is never used (the app hides it).
const OPTIONS = {};
let nextOpt = 300;
const opts = labels => labels.map(l => ({ id: String(nextOpt++), lang: l }));
OPTIONS.body_height = []; for (let cm = 140; cm <= 210; cm += 5) OPTIONS.body_height.push({ id: String(cm), lang: cm + ' cm' });
Object.assign(OPTIONS, {
  figure: opts(['Slim', 'Athletic', 'Average', 'Curvy', 'Muscular']),
  eye_color: opts(['Blue', 'Green', 'Brown', 'Grey']),
  hair_color: opts(['Blond', 'Brown', 'Black', 'Red', 'Grey']),
  children: opts(['None', 'Yes', 'Grown up', 'Would like some']),
  smoking: opts(['Non-smoker', 'Occasionally', 'Smoker']),
  ethnic_group: opts(['European', 'Asian', 'African', 'Latin American', 'Middle Eastern', 'Other']),
  profession: opts(['Employee', 'Self-employed', 'Executive', 'Student', 'Retired']),
  annual_income: opts(['Under 50,000', '50,000 - 100,000', '100,000 - 250,000', 'Over 250,000']),
  private_property: opts(['House', 'Apartment', 'Car', 'Boat']),
  monthly_budget: opts(['Under 1,000', '1,000 - 3,000', '3,000 - 5,000', 'Over 5,000']),
  spoken_languages: opts(['German', 'English', 'French', 'Italian', 'Spanish', 'Portuguese']),
  recreation: opts(['Travel', 'Cooking', 'Music', 'Art', 'Reading', 'Movies']),
  sport: opts(['Running', 'Tennis', 'Golf', 'Yoga', 'Skiing', 'Sailing']),
  contactwish: opts(['Friendship', 'Relationship', 'Travel partner', 'Mentoring']),
});
const TITLES = { body_height: 'Height', figure: 'Figure', eye_color: 'Eye colour', hair_color: 'Hair colour',
  children: 'Children', smoking: 'Smoking', ethnic_group: 'Ethnic group', profession: 'Profession',
  annual_income: 'Annual income', private_property: 'Property', monthly_budget: 'Monthly budget' };
const SINGLE = Object.keys(TITLES);
const MULTI = ['spoken_languages', 'sport', 'recreation', 'contactwish'];
const STATUS = [{ id: 'online', lang: 'Online now' }, { id: 'withpicture', lang: 'With photo' },
  { id: 'vip', lang: 'VIP members' }, { id: 'verified', lang: 'Verified by SMS' }, { id: 'newmember', lang: 'New members' }];
const optLabel = (key, id) => ((OPTIONS[key] || []).find(o => o.id === String(id)) || {}).lang;
const optId = (key, label) => OPTIONS[key].find(o => o.lang === label).id;

// Interview questions a member answers on the own profile, and the Q&A catalogue asked between members.
const PROFILE_QUESTIONS = [['1', 'What does a perfect date look like?'], ['2', 'What are you passionate about?'],
  ['3', 'Where would you like to travel next?'], ['4', 'What makes you laugh?'], ['5', 'Describe yourself in three words.']]
  .map(([id, lang]) => ({ id, lang }));
const QUESTIONS = {
  cat_1: [['11', 'Do you like to travel?'], ['12', 'Do you enjoy fine dining?'], ['13', 'Are you a morning person?']],
  // 42 is one of the ids the app leaves out of its dropdowns (AskQuestionActivity.excludedQuestionIds): served, never offered.
  cat_2: [['21', 'Would you like to meet this week?'], ['42', 'Shall we swap phone numbers?'], ['22', 'Do you like surprises?'],
    ['23', 'Can we talk on the phone?']],
  cat_3: [['31', 'Do you want a long-term relationship?'], ['32', 'Do you have pets?'], ['33', 'Do you like sports?']],
};
const questionText = qid => { for (const c of Object.values(QUESTIONS)) for (const [id, q] of c) if (id === String(qid)) return q; };

// Store packages (validation service). amount: credits for credit packs, months for memberships.
const PACKAGES = [
  { kind: 'credit', packageId: 'msd.credits.10', amount: 10 }, { kind: 'credit', packageId: 'msd.credits.25', amount: 25 },
  { kind: 'credit', packageId: 'msd.credits.50', amount: 50 },
  { kind: 'membership', packageId: 'msd.vip.1month', amount: 1 }, { kind: 'membership', packageId: 'msd.vip.3months', amount: 3 },
  { kind: 'membership', packageId: 'msd.vip.6months', amount: 6 },
  { kind: 'boost', packageId: 'msd.profile.boost', amount: 1 },
];
const PRICES = { unlock: 10, boost: 5 };
const BOOST_SECONDS = 30 * 60;
const SMS_CODE = '1234'; // the stand-in "SMS" code; each send is also printed on the console

// ---- state ------------------------------------------------------------------------------------
const db = {
  users: new Map(), tokens: new Map(), devices: [], photos: [], messages: [], favs: [], kisses: [],
  visits: [], blocks: [], reports: [], inquiries: [], unlocks: [], asked: [], orders: [], support: [],
  files: new Map(), sms: new Map(), online: new Map(), // online: userId -> Set of socket ids
  mails: [], // the mails the backend "sends": {to, text, link, ts}; GET /mails?to=… lists them
  facebook: new Map(), // Facebook's side of a sign-in: access token -> the e-mail address Facebook gives the backend
  maintenance: process.env.MAINTENANCE === '1', seq: 5000, msgSeq: 1, // seeded members have ids below 5000
};
const nextId = () => ++db.seq;

// A small PNG in one colour, standing in for seeded profile photos.
const CRC = Array.from({ length: 256 }, (_, n) => { for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1; return n >>> 0; });
const crc32 = b => { let c = 0xffffffff; for (const x of b) c = CRC[(c ^ x) & 255] ^ (c >>> 8); return (c ^ 0xffffffff) >>> 0; };
function png(w, h, rgb) {
  const chunk = (type, data) => { const td = Buffer.concat([Buffer.from(type), data]); const o = Buffer.alloc(8 + data.length + 4);
    o.writeUInt32BE(data.length, 0); td.copy(o, 4); o.writeUInt32BE(crc32(td), 8 + data.length); return o; };
  const row = Buffer.alloc(1 + 3 * w); for (let x = 0; x < w; x++) row.set(rgb, 1 + 3 * x);
  const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
function putFile(prefix, buf, ext, fixedName) {
  const name = fixedName || `${prefix}_${crypto.randomBytes(5).toString('hex')}.${ext}`;
  db.files.set(name, { type: ext === 'png' ? 'image/png' : 'image/jpeg', buf });
  return name;
}
// base64 upload (optionally a data: URL) -> stored file name
function putUpload(prefix, b64) {
  const buf = Buffer.from(String(b64 || '').replace(/^data:[^,]*,/, '').replace(/ /g, '+'), 'base64');
  if (buf.length < 4) return null;
  return putFile(prefix, buf, buf[0] === 0x89 && buf[1] === 0x50 ? 'png' : 'jpg');
}

// ---- users ------------------------------------------------------------------------------------
function addUser(o) {
  const id = o.id || nextId();
  const u = Object.assign({
    id, rdid: hash('rdid' + id + (o.email || '')).slice(0, 12), status: 'active', lang: 'en', tsep: '.', milesorkm: 'km',
    credits: 0, membership: 0, vipUntil: 0, autoUpgrade: 'No', abo: '', boostUntil: 0, picture: '', pictureChecked: 'Yes',
    pictureAt: 0, flirttext: '', flirtChecked: 'Yes', flirtAt: 0, pd: {}, answers: {}, phone: '', smsVerified: false,
    created: now() - 86400 * 30, lastOnline: now() - 3600, alwaysOnline: false, fbToken: null, confirmCode: null,
    zip: '', checks: {},
  }, o);
  u.pwd = hash(o.password || randomToken()); delete u.password;
  db.users.set(id, u);
  return u;
}
const users = () => [...db.users.values()];
const byId = id => db.users.get(Number(id));
const byRdid = r => users().find(u => u.rdid === String(r));
const byEmail = e => users().find(u => u.email && u.email.toLowerCase() === String(e || '').trim().toLowerCase());
const byName = n => users().find(u => u.pseudonym.toLowerCase() === String(n || '').trim().toLowerCase());
// auth: token -> user, falling back to the rdid (four call sites send the own rdid as auth)
const userByAuth = a => { const id = db.tokens.get(String(a)); return id ? byId(id) : byRdid(a); };
// userRdid: rdid, falling back to the numeric id (the home grid sends the id)
const userByRef = r => byRdid(r) || (/^\d+$/.test(String(r)) ? byId(r) : undefined);
function issueToken(u, token) { token = token || randomToken(); db.tokens.set(token, u.id); return token; }

function age(u) {
  const [y, m, d] = String(u.birthday).split('-').map(Number); const t = new Date();
  return t.getFullYear() - y - ((t.getMonth() + 1 < m || (t.getMonth() + 1 === m && t.getDate() < d)) ? 1 : 0);
}
const isActive = u => u && u.status === 'active';
const isOnline = u => u.alwaysOnline || db.online.has(u.id);
const isBoosted = u => u.boostUntil > now();
const isVip = u => { if (u.membership && u.vipUntil && u.vipUntil < now() && u.autoUpgrade !== 'Yes') u.membership = 0; return u.membership === 1; };
function km(a, b) {
  const r = x => x * Math.PI / 180, dLat = r(b.lat - a.lat), dLng = r(b.lng - a.lng);
  const h = Math.sin(dLat / 2) ** 2 + Math.cos(r(a.lat)) * Math.cos(r(b.lat)) * Math.sin(dLng / 2) ** 2;
  return 12742 * Math.asin(Math.sqrt(h));
}
// moderation stand-in: a pending photo or flirt text is approved a minute after it was sent
function moderate(u) {
  if (u.pictureChecked === 'Pending' && now() - u.pictureAt >= 60) u.pictureChecked = 'Yes';
  if (u.flirtChecked === 'Pending' && now() - u.flirtAt >= 60) u.flirtChecked = 'Yes';
}
const blocked = (a, b) => db.blocks.some(x => x.from === a && x.to === b);
const blockedEither = (a, b) => blocked(a, b) || blocked(b, a);
const hasFav = (a, b) => db.favs.some(f => f.from === a && f.to === b);
const unlockOf = (payer, target) => db.unlocks.find(x => x.payer === payer && x.target === target);
const chatUnlocked = (a, b) => [unlockOf(a, b), unlockOf(b, a)].some(x => x && !x.refunded);
const albumPhotos = u => db.photos.filter(p => p.user === u.id);

// The user card (FavoriteEntry.fromJson) seen by viewer.
function card(viewer, u, extra) {
  moderate(u);
  const c = { rdid: u.rdid, id: u.id, pseudonym: u.pseudonym, age: age(u), city: u.city };
  if (u.picture && u.pictureChecked !== 'No') c.picture = u.picture;
  const n = albumPhotos(u).length; if (n) c.albumpictures = String(n);
  if (isVip(u)) c.membership = 1;
  if (u.smsVerified) c.sms = 1;
  if (isOnline(u)) c.isOnline = 'Yes';
  if (u.picture && u.pictureChecked === 'Yes') c.isChecked = 'Yes';
  if (viewer && hasFav(viewer.id, u.id)) c.fav = true;
  if (viewer) c.distance_in_km = Math.round(km(viewer, u));
  return Object.assign(c, extra);
}

// The session object S (UserSession.init). "userboost" turns the home tab's boost section on (every member may boost).
function session(u, token, base) {
  moderate(u);
  const user = { id: u.id, rdid: u.rdid, pseudonym: u.pseudonym, lang: u.lang, gender: u.gender,
    membership: isVip(u) ? 1 : 0, credits: String(u.credits), city: u.city, latitude: dbl(u.lat), longitude: dbl(u.lng),
    usercontinent: continentOf(u.country), usercountry: u.country, milesorkm: u.milesorkm, tsep: u.tsep,
    pictureChecked: u.pictureChecked, showreview: !!u.showReview };
  if (u.picture) user.picture = u.picture;
  return { apiserver: base, auth: token, userboost: true, datepattern: u.lang === 'en' ? 'dd/MM/yy' : 'dd.MM.yyyy', user };
}

// ---- seed -------------------------------------------------------------------------------------
function seed() {
  const city = n => { const c = CITIES.find(x => x[0] === n); return { city: c[0], country: c[3], zip: c[4], lat: c[5], lng: c[6] }; };
  const colours = [[230, 120, 150], [90, 140, 220], [120, 200, 140], [240, 180, 80], [170, 120, 220], [100, 190, 200]];
  let ci = 0;
  const photo = u => { u.picture = putFile('', png(96, 96, colours[ci++ % colours.length]), 'png', u.pseudonym.toLowerCase() + '.png'); u.pictureChecked = 'Yes'; };
  const pd = o => { const r = {}; for (const [k, v] of Object.entries(o)) r[k] = Array.isArray(v) ? v.map(l => optId(k, l)) : k === 'body_height' ? String(v) : optId(k, v); return r; };
  const mk = (o, c, extra) => { const u = addUser(Object.assign(o, city(c), extra)); if (o.photo !== false) photo(u); delete u.photo; return u; };

  // The two members to log in as, with fixed tokens a test may store as the app's AUTH_KEY.
  const anna = mk({ id: 1001, email: 'anna@example.com', password: 'secret1', pseudonym: 'Anna', gender: 2, birthday: '1996-04-12',
    credits: 50, flirttext: 'Curious, sporty and always up for a good conversation.', flirtChecked: 'Yes', smsVerified: true,
    pd: pd({ body_height: 170, figure: 'Athletic', eye_color: 'Green', hair_color: 'Blond', children: 'None', smoking: 'Non-smoker',
      profession: 'Employee', spoken_languages: ['German', 'English'], sport: ['Yoga', 'Running'], recreation: ['Travel', 'Art'],
      contactwish: ['Relationship'] }), answers: { 1: 'A long walk and a good dinner.', 3: 'Lisbon' } }, 'Berlin');
  const ben = mk({ id: 1002, email: 'ben@example.com', password: 'secret2', pseudonym: 'Ben', gender: 1, birthday: '1979-09-02',
    credits: 3, membership: 1, vipUntil: now() + 86400 * 60, autoUpgrade: 'Yes', abo: 'Google', fbToken: 'fb-token-ben',
    flirttext: 'Entrepreneur who loves sailing and good food.', flirtChecked: 'Yes',
    pd: pd({ body_height: 185, figure: 'Athletic', profession: 'Self-employed', annual_income: 'Over 250,000',
      spoken_languages: ['German', 'English', 'French'], sport: ['Sailing', 'Golf'], contactwish: ['Relationship', 'Travel partner'] }),
    answers: { 2: 'Sailing and my company.' } }, 'Munich');
  issueToken(anna, 'token-anna'); issueToken(ben, 'token-ben');
  // Facebook accounts: Ben's is linked to his membership; "fb-token-new" belongs to someone not registered here yet.
  db.facebook.set('fb-token-ben', 'ben@example.com'); db.facebook.set('fb-token-new', 'fresh@example.com');
  // The login error paths: a blocked account, an unfinished registration, an account to be used on the website.
  mk({ id: 1003, email: 'blocked@example.com', password: 'secret3', pseudonym: 'Clara', gender: 2, birthday: '1994-01-20', status: 'blocked', photo: false }, 'Hamburg');
  mk({ id: 1004, email: 'new@example.com', password: 'secret4', pseudonym: 'Dora', gender: 2, birthday: '1999-07-07', status: 'unconfirmed',
    confirmCode: 'confirm-dora', photo: false }, 'Cologne');
  mk({ id: 1005, email: 'web@example.com', password: 'secret5', pseudonym: 'Erik', gender: 1, birthday: '1970-03-03', status: 'website', photo: false }, 'Vienna');
  // Members to browse (password "member" for each).
  const m = (id, name, gender, bday, c, extra) => mk(Object.assign({ id, email: name.toLowerCase() + '@example.com', password: 'member',
    pseudonym: name, gender, birthday: bday, flirttext: `Hi, I am ${name}.`, flirtChecked: 'Yes' }, extra), c);
  const emma = m(1011, 'Emma', 2, '1998-02-14', 'Hamburg', { pd: pd({ body_height: 165, figure: 'Slim', spoken_languages: ['German'] }) });
  m(1012, 'Sophie', 2, '1993-11-30', 'Vienna', { smsVerified: true, pd: pd({ body_height: 172, hair_color: 'Brown', recreation: ['Music'] }) });
  const lea = m(1013, 'Lea', 2, '2000-06-01', 'Cologne', { alwaysOnline: true, boostUntil: now() + 86400 * 365, pd: pd({ body_height: 168 }) });
  m(1014, 'Mia', 2, '1991-08-18', 'Zurich', { membership: 1, vipUntil: now() + 86400 * 365 });
  const felix = m(1021, 'Felix', 1, '1975-05-05', 'Berlin', { alwaysOnline: true, pd: pd({ body_height: 180, profession: 'Executive' }) });
  const jonas = m(1022, 'Jonas', 1, '1982-12-24', 'Frankfurt am Main', { boostUntil: now() + 86400 * 365, smsVerified: true });
  m(1023, 'Lukas', 1, '1968-10-10', 'Paris', { membership: 1, vipUntil: now() + 86400 * 365 });
  m(1024, 'Max', 1, '1985-03-21', 'Vienna', { showReview: true }); // the app asks him for a review of the app
  for (const u of [anna, ben, emma, felix]) for (let i = 0; i < 2; i++)
    db.photos.push({ user: u.id, file: putFile('', png(120, 120, colours[(u.id + i) % colours.length]), 'png', `album_${u.pseudonym.toLowerCase()}_${i + 1}.png`), vip: i === 1 });

  // Some history so the lists are not empty.
  const t = now();
  db.unlocks.push({ payer: ben.id, target: anna.id, credits: PRICES.unlock, ts: t - 86400 * 3, refunded: false, refundHidden: false });
  db.inquiries.push({ from: anna.id, to: ben.id, state: 'accepted', ts: t - 86400 * 4, seen: true, seenAccepted: true });
  const msg = (from, to, body, ago, read) => db.messages.push({ id: db.msgSeq++, from, to, type: 'txt', body, ts: t - ago, read, deleted: false, hiddenFor: [] });
  msg(ben.id, anna.id, 'Hello Anna, nice to meet you!', 86400 * 2, true);
  msg(anna.id, ben.id, 'Hi Ben, thank you for unlocking me :)', 86400 * 2 - 600, true);
  msg(ben.id, anna.id, 'Shall we meet for a coffee next week?', 3600, false);
  db.kisses.push({ from: felix.id, to: anna.id, ts: t - 7200, seen: false }, { from: jonas.id, to: anna.id, ts: t - 86400, seen: true },
    { from: anna.id, to: felix.id, ts: t - 3000, seen: false }, { from: emma.id, to: ben.id, ts: t - 5000, seen: false });
  db.visits.push({ from: felix.id, to: anna.id, ts: t - 1800, seen: false }, { from: lea.id, to: ben.id, ts: t - 900, seen: false },
    { from: anna.id, to: jonas.id, ts: t - 86400, seen: true });
  db.favs.push({ from: emma.id, to: ben.id, ts: t - 4000, seen: false }, { from: anna.id, to: felix.id, ts: t - 40000, seen: true });
  db.inquiries.push({ from: lea.id, to: ben.id, state: 'open', ts: t - 2400, seen: false });
  db.asked.push({ id: nextId(), from: jonas.id, to: anna.id, qid: '11', reply: '', ts: t - 6000, seen: false, answerSeen: false, hiddenFor: [] },
    { id: nextId(), from: anna.id, to: ben.id, qid: '32', reply: 'No', ts: t - 90000, seen: true, answerSeen: true, hiddenFor: [] });
}

module.exports = { db, now, hash, randomToken, dbl, toJson, COUNTRIES, CONTINENTS, continentOf, CITIES, OPTIONS, TITLES, SINGLE, MULTI,
  STATUS, optLabel, PROFILE_QUESTIONS, QUESTIONS, questionText, PACKAGES, PRICES, BOOST_SECONDS, SMS_CODE, nextId, putUpload,
  addUser, users, byId, byRdid, byEmail, byName, userByAuth, userByRef, issueToken, age, isActive, isOnline, isBoosted, isVip, km,
  moderate, blocked, blockedEither, hasFav, unlockOf, chatUnlocked, albumPhotos, card, session, seed };
